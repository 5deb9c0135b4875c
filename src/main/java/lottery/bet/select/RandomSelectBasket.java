package lottery.bet.select;

import java.io.Serializable;

public class RandomSelectBasket implements Serializable {
}

package adapter;

public class BasketBallLineupAdapter {
}

package betting.basketball.adapter;

public class BaseLotteryAdapter {
}

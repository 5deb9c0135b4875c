package adapter;

public class LotteryAdapter {
}

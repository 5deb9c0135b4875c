package adapter;

public class BetListAdapter {
}

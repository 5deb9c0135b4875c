package adapter;

public class MatchStatsAdapter {
}

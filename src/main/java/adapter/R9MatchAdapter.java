package adapter;

public class R9MatchAdapter {
}

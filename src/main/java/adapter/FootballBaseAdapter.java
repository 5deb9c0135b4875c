package adapter;

public class FootballBaseAdapter {
}

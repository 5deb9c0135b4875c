package adapter;

public class PlayListAdapter {
}

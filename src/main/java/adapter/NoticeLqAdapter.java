package adapter;

public class NoticeLqAdapter {
}

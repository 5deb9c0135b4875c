package adapter;

public class BaseBetAdapter {
}

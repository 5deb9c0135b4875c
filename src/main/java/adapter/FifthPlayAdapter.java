package adapter;

public class FifthPlayAdapter {
}

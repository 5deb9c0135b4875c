package adapter;

public class SixthPlayAdapter {
}

package adapter;

public class SfAdapter {
}

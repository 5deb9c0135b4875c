package adapter;

public class DanAdapter {
}

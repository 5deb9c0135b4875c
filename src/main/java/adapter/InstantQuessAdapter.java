package adapter;

public class InstantQuessAdapter {
}

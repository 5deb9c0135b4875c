package adapter;

public class FourthPlayAdapter {
}

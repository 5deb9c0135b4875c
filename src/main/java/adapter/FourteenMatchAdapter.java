package adapter;

public class FourteenMatchAdapter {
}

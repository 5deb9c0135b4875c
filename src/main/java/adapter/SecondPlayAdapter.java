package adapter;

public class SecondPlayAdapter {
}

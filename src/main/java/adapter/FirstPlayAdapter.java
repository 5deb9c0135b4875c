package adapter;

public class FirstPlayAdapter {
}

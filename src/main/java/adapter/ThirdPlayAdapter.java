package adapter;

public class ThirdPlayAdapter {
}

package adapter;

public class AllPlayAdapter {
}

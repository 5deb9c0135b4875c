package adapter;

public class JqsAdapter {
}

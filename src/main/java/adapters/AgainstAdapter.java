package adapters;

public class AgainstAdapter {
}

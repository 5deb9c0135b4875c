package against;

public class AgainstViewListener {
}

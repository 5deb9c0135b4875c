package football;

public class ZcDetailAdapter {
}

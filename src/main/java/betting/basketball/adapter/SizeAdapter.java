package betting.basketball.adapter;

public class SizeAdapter {
}

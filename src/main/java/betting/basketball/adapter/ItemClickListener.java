package betting.basketball.adapter;

public class ItemClickListener {
}

package football.single.adapter;

public class LqTeamDetailAdapter {
}

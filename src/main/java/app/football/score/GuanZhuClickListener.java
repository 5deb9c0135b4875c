package app.football.score;

public class GuanZhuClickListener {
}

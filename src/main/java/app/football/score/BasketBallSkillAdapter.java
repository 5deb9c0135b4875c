package app.football.score;

public class BasketBallSkillAdapter {
}

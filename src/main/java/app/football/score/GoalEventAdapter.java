package app.football.score;

public class GoalEventAdapter {
}

package app.football.score;

public class PushDialogCallback {
}

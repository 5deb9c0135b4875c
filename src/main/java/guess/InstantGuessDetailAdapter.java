package guess;

public class InstantGuessDetailAdapter {
}

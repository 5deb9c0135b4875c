package callbacks;

/**
 * Receives a lottery game description for a browser page.
 */
public interface LotteryGameDescriptionCallback {

    /**
     * The description text of the lottery.
     */
    void updateLotteryGameDescription(String content, String lotNo);
}

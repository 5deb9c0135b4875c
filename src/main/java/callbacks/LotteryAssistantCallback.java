package callbacks;

/**
 * Receives lottery game descriptions from LotteryAssistantService.
 */
public interface LotteryAssistantCallback {

    /**
     * The description text of the lottery.
     */
    void updateLotteryGameDescription(String content, String lotNo);
}

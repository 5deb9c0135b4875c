package callbacks;

/**
 * Told when a tab page of the main screen is shown or hidden.
 */
public interface MainTabListener {

    /**
     * The page became the current tab.
     */
    void onTabShown();

    /**
     * The page stopped being the current tab.
     */
    void onTabHidden();
}

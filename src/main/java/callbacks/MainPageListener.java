package callbacks;

/**
 * A page of the main screen that can reload its content.
 */
public interface MainPageListener {

    /**
     * Reload the page.
     */
    void onRefresh();
}

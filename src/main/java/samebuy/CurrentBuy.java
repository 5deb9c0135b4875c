/*
 * Holds one continue-buy flag that Guice shares as a singleton across the screens that inject it.
 */
package samebuy;

import com.google.inject.Singleton;

/**
 * Whether the account screens are in a 继续购买 (buy the same again) flow; one instance is shared
 * through injection.
 */
@Singleton
public class CurrentBuy {
    private boolean continueBuy;

    public void setContinueBuy(boolean continueBuy) {
        this.continueBuy = continueBuy;
    }
}

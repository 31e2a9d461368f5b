package unnamed;

import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's activity base; the ad network is not here. The banner frame gets
 * no ad, no interstitial is ever loaded, and showing one shows nothing.
 */
public class BaseAdActivity extends BaseActivity {
    public void showBannerAd(FrameLayout frame) {
    }

    public boolean isInterstitialLoaded() {
        return false;
    }

    public void showInterstitialAd() {
    }
}

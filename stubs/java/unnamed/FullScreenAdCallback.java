/* Part of the Google Mobile Ads stand-in (no network, plain ads only): told when a full screen ad shows, fails to show or is closed. */
package unnamed;

public abstract class FullScreenAdCallback {

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdLoadError error) {
    }
}

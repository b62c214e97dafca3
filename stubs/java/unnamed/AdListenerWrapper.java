/* Part of the Google Mobile Ads stand-in (no network, plain ads only): hands ad events to the app's listener. */
package unnamed;

public class AdListenerWrapper {
    public final Listener listener;

    public AdListenerWrapper(Listener listener) {
        this.listener = listener;
    }

    /**
     * Told when an ad loads or fails to load.
     */
    public abstract static class Listener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(AdLoadError error) {
        }
    }
}

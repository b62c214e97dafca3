/* Part of the Google Mobile Ads stand-in (no network, plain ads only): hands a loaded native ad to the app's listener. */
package unnamed;

public class NativeAdListenerWrapper {
    public final Listener listener;

    public NativeAdListenerWrapper(Listener listener) {
        this.listener = listener;
    }

    /**
     * Told of each native ad that loads.
     */
    public interface Listener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /**
     * A plain native ad: a headline only.
     */
    public static class NativeAd {
        public final String headline;

        public NativeAd(String headline) {
            this.headline = headline;
        }
    }
}

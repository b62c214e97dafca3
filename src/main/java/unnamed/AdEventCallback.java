/*
 * Receives the outcome of a native ad load from the listener wrapper and writes it to the debug
 * log under the tag NativeAd.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the native ad's load events.
 */
public class AdEventCallback extends AdListenerWrapper.Listener {

    public final ActivityStack stack;

    public AdEventCallback(ActivityStack stack) {
        this.stack = stack;
    }

    @Override
    public void onAdLoaded() {
        Log.d("NativeAd", "loaded");
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        // String concatenation prints a null message as the text null.
        Log.d("NativeAd", "failed to load: " + error.message);
    }
}

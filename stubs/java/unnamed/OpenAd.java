/* Part of the Google Mobile Ads stand-in (no network, plain ads only): a loaded app open ad: a plain dialog that reads "Ad" with a Close button. */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

public class OpenAd {
    public final String adUnitId;
    public FullScreenAdCallback callback;

    public OpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCallback(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.onAdFailedToShow(new AdLoadError(4, "No activity to show the ad in", "com.google.android.gms.ads"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> callback.onAdDismissed())
                .show();
        callback.onAdShown();
    }

    /**
     * Told the result of an app open ad load.
     */
    public abstract static class LoadCallback {
        public abstract void onLoaded(Object ad);

        public abstract void onLoadFailed(AdLoadError failure);
    }
}

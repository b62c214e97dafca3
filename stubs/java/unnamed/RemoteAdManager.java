/* Part of the Google Mobile Ads stand-in (no network, plain ads only): loads an app open ad; with an ad unit id it is a plain ad, on the main thread. */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class RemoteAdManager {
    public final AdSizeInfo size;
    public final String adUnitId;
    public AdOrientation orientation;
    public LoadCallbackBridge listener;

    public RemoteAdManager(AdSizeInfo size, String adUnitId) {
        this.size = size;
        this.adUnitId = adUnitId;
    }

    public void setOrientation(AdOrientation orientation) {
        this.orientation = orientation;
    }

    public void setLoadListener(LoadCallbackBridge listener) {
        this.listener = listener;
    }

    public void requestAd(Bundle request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onFailed(new AdLoadError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
            } else {
                listener.onLoaded(new OpenAd(adUnitId));
            }
        });
    }
}

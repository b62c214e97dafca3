/* Part of the Google Mobile Ads stand-in (no network, plain ads only): builds a native ad loader; with an ad unit id it loads a plain ad (a headline) on the main thread. */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class AdLoaderBuilderRemote {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public AdLoaderBuilderRemote(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public NativeAdLoader.RemoteLoader build() throws RemoteException {
        return request -> new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) {
                    adListener.listener.onAdFailedToLoad(new AdLoadError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.listener.onNativeAdLoaded(new NativeAdListenerWrapper.NativeAd("Ad"));
            }
            if (adListener != null) {
                adListener.listener.onAdLoaded();
            }
        });
    }
}

/* Part of the Google Mobile Ads stand-in (no network, plain ads only): hands a load result to the app's OpenAd.LoadCallback. */
package unnamed;

public class LoadCallbackBridge {
    public final OpenAd.LoadCallback callback;
    public final String adUnitId;

    public LoadCallbackBridge(OpenAd.LoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onLoaded(OpenAd ad) {
        callback.onLoaded(ad);
    }

    public void onFailed(AdLoadError failure) {
        callback.onLoadFailed(failure);
    }
}

/* Part of the Google Mobile Ads stand-in (no network, plain ads only): makes app open ad managers. */
package unnamed;

import android.content.Context;

public class AdManagerFactory {

    public RemoteAdManager newAdManager(Context context, AdSizeInfo size, String adUnitId, AdapterFactory adapters) {
        return new RemoteAdManager(size, adUnitId);
    }
}

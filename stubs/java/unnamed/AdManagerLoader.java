/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the call that makes an app open ad manager. */
package unnamed;

import android.content.Context;

public class AdManagerLoader extends RemoteCall<RemoteAdManager> {
    public final AdManagerFactory factory;
    public final AdSizeInfo size;
    public final String adUnitId;
    public final AdapterFactory adapters;

    public AdManagerLoader(AdManagerFactory factory, Context context, AdSizeInfo size, String adUnitId, AdapterFactory adapters) {
        this.factory = factory;
        this.size = size;
        this.adUnitId = adUnitId;
        this.adapters = adapters;
    }

    @Override
    public RemoteAdManager create(Context context, boolean remoteOnly) {
        return factory.newAdManager(context, size, adUnitId, adapters);
    }
}

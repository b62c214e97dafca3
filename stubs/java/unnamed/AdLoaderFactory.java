/* Part of the Google Mobile Ads stand-in (no network, plain ads only): makes native ad loader builders. */
package unnamed;

import android.content.Context;

public class AdLoaderFactory {

    public AdLoaderBuilderRemote newBuilder(Context context, String adUnitId, MediationAdapterProvider adapters) {
        return new AdLoaderBuilderRemote(adUnitId);
    }
}

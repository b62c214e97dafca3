/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the call that makes a native ad loader builder. */
package unnamed;

import android.content.Context;

public class AdLoaderBuilderCall extends RemoteCall<AdLoaderBuilderRemote> {
    public final AdLoaderFactory factory;
    public final String adUnitId;
    public final MediationAdapterProvider adapters;

    public AdLoaderBuilderCall(AdLoaderFactory factory, Context context, String adUnitId, MediationAdapterProvider adapters) {
        this.factory = factory;
        this.adUnitId = adUnitId;
        this.adapters = adapters;
    }

    @Override
    public AdLoaderBuilderRemote create(Context context, boolean remoteOnly) {
        return factory.newBuilder(context, adUnitId, adapters);
    }
}

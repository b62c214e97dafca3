/* Part of the Google Mobile Ads stand-in (no network, plain ads only): a built native ad loader. */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public class NativeAdLoader {
    public final Context context;
    public final RemoteLoader remoteLoader;
    public final RequestConverter requestConverter;

    public NativeAdLoader(Context context, RemoteLoader remoteLoader, RequestConverter requestConverter) {
        this.context = context;
        this.remoteLoader = remoteLoader;
        this.requestConverter = requestConverter;
    }

    /**
     * Loads native ads for a request.
     */
    public interface RemoteLoader {
        void loadAd(Bundle request) throws RemoteException;
    }
}

/* Part of the Google Mobile Ads stand-in (no network, plain ads only): makes an ad object for a context. */
package unnamed;

import android.content.Context;

public abstract class RemoteCall<T> {

    public T execute(Context context, boolean remoteOnly) {
        return create(context, remoteOnly);
    }

    public abstract T create(Context context, boolean remoteOnly);
}

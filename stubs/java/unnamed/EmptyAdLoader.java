/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the loader used when none could be built: it loads nothing. */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public class EmptyAdLoader implements NativeAdLoader.RemoteLoader {
    public final EmptyLoaderBinder binder;

    public EmptyAdLoader(EmptyLoaderBinder binder) {
        this.binder = binder;
    }

    @Override
    public void loadAd(Bundle request) {
        Log.w("Ads", "No ad loader: nothing loads");
    }
}

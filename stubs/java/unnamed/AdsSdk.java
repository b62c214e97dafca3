/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the SDK entry point. */
package unnamed;

import android.content.Context;

public class AdsSdk {
    private static AdsSdk instance;

    public static synchronized AdsSdk getInstance() {
        if (instance == null) {
            instance = new AdsSdk();
        }
        return instance;
    }

    public void initialize(Context context, String settings, InitCompleteListener listener) {
        if (listener != null) {
            listener.onInitComplete(new InitStatus());
        }
    }
}

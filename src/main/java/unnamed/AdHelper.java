package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Starts the ads SDK for the app's screens.
 */
public class AdHelper {

    public static void init(Activity activity) {
        AdsSdk.getInstance().initialize(activity, null, status -> Log.d("AdHelper", "ads ready"));
    }
}

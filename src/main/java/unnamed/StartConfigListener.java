package unnamed;

import com.obreno.flyermaker.postermaker.Activity.StartActivity;

/**
 * Stores the config values under "FestivalPostMaker" that other screens read: the Pro price in
 * prefs, the native ad unit id in ActivityStack.
 */
public class StartConfigListener {

    public final StartActivity activity;

    public StartConfigListener(StartActivity activity) {
        this.activity = activity;
    }

    public void onConfig(PostGroup config) {
        Object price = config.child("membershipValue").getValue();
        if (price != null) {
            PrefsManager.editor.putString("membershipValue", price.toString()).apply();
        }
        Object nativeAdUnitId = config.child("adm_native").getValue();
        if (nativeAdUnitId != null) {
            ActivityStack.getInstance().nativeAdUnitId = nativeAdUnitId.toString();
        }
    }
}

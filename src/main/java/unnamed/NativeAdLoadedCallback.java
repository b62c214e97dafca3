/*
 * Shows a loaded native ad on the current screen: inflates native_ad as a TemplateView, writes the
 * ad's headline into its primary text view, and puts it in fl_adplaceholder in place of whatever
 * that held. The screen must contain fl_adplaceholder, or placeholder is null and the calls below
 * throw.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.TemplateView;

/**
 * Shows a loaded native ad in the screen's fl_adplaceholder, through the ad template.
 */
public class NativeAdLoadedCallback implements NativeAdListenerWrapper.Listener {

    public final ActivityStack stack;
    public final Activity activity;

    public NativeAdLoadedCallback(ActivityStack stack, Activity activity) {
        this.stack = stack;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdListenerWrapper.NativeAd ad) {
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // The placeholder is passed only for layout params; with attachToRoot false the template
        // is added below, after the old views are cleared.
        TemplateView template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.native_ad, placeholder, false);
        ((TextView) template.findViewById(R.id.primary)).setText(ad.headline);
        placeholder.removeAllViews();
        placeholder.addView(template);
    }
}

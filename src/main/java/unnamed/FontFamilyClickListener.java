/*
 * Handles a tap in the logo maker's font picker. On each tap it reads the FontFamily string array
 * again and takes the name at the tapped position. It then loads that font into the logo's name
 * text.
 */
package unnamed;

import com.obreno.flyermaker.postermaker.Activity.LogoMakerActivity;
import com.obreno.flyermaker.postermaker.R;

/**
 * Sets the tapped font of R.array.FontFamily on the logo's name.
 */
public class FontFamilyClickListener implements FontAdapter.OnFontSelectedListener {
    public final LogoMakerActivity activity;

    public FontFamilyClickListener(LogoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(int position) {
        // The position must index this array, so the adapter has to list the fonts in the same
        // order.
        String font = activity.getResources().getStringArray(R.array.FontFamily)[position];
        activity.nameText.setTypeface(FontAdapter.getTypeface(activity, font));
    }
}

package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.obreno.flyermaker.postermaker.Activity.LogoMakerActivity;

/**
 * Sets the chosen row of R.array.FontStyle (normal, bold, italic, bold italic: Typeface's style
 * values) on the logo's name, keeps it as the dialog's preselected row and closes the dialog.
 */
public class FontStyleClickListener implements DialogInterface.OnClickListener {
    public final LogoMakerActivity activity;

    public FontStyleClickListener(LogoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fontIndex = which;
        activity.nameText.setTypeface(Typeface.create(activity.nameText.getTypeface(), which));
        dialog.dismiss();
    }
}

package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.obreno.flyermaker.postermaker.Activity.TextActivity;

/**
 * The font style dialog's choice: its position in R.array.FontStyle is the Typeface style
 * (normal, bold, italic, bold italic), applied to the text's current font.
 */
public class FontStyleSelectListener implements DialogInterface.OnClickListener {
    public final TextActivity host;

    public FontStyleSelectListener(TextActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.fontIndex = which;
        host.textView.setTypeface(Typeface.create(host.textView.getTypeface(), which));
        host.dismissDialog();
    }
}

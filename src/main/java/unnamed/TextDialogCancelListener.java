package unnamed;

import android.content.DialogInterface;

import com.obreno.flyermaker.postermaker.Activity.TextActivity;

/**
 * Cancel of the text dialog: closes it and keeps the text.
 */
public class TextDialogCancelListener implements DialogInterface.OnClickListener {
    public final TextActivity host;

    public TextDialogCancelListener(TextActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.dismissDialog();
    }
}

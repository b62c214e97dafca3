/*
 * Handles OK on the text dialog by copying the EditText's current text into the host's textView
 * and closing the dialog through the host.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obreno.flyermaker.postermaker.Activity.TextActivity;

/**
 * OK of the text dialog: the entered text becomes the sticker's text.
 */
public class TextDialogOkListener implements DialogInterface.OnClickListener {
    public final TextActivity host;
    public final EditText text;

    public TextDialogOkListener(TextActivity host, EditText text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // toString() takes a snapshot of the entered text, so later edits to the EditText do not
        // reach the textView.
        host.textView.setText(text.getText().toString());
        host.dismissDialog();
    }
}

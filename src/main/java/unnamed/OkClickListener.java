/*
 * Positive button of the logo name dialog: copies the EditText's current text, which may be empty,
 * into the activity's nameText and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obreno.flyermaker.postermaker.Activity.LogoMakerActivity;

/**
 * The text dialog's Ok: the typed text becomes the logo's name.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final LogoMakerActivity activity;
    public final EditText editText;

    public OkClickListener(LogoMakerActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // toString takes a copy of the text at this moment, so later edits in the field do not
        // change the name.
        activity.nameText.setText(editText.getText().toString());
        dialog.dismiss();
    }
}

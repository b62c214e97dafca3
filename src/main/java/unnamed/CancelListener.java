/*
 * Button handler for the start screen's permission dialog that does nothing with its activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.obreno.flyermaker.postermaker.Activity.StartActivity;

/**
 * Cancel of the permission dialog: closes it.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    public final StartActivity activity;

    public CancelListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any cancel listener set on the dialog is called as well.
        dialog.cancel();
    }
}

package unnamed;

import android.content.DialogInterface;

import com.obreno.flyermaker.postermaker.Activity.LogoMakerActivity;

/**
 * The text dialog's Cancel: closes the dialog and keeps the name.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final LogoMakerActivity activity;

    public CancelClickListener(LogoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

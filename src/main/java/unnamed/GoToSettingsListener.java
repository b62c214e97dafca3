/*
 * Cancels the dialog, then opens the system app-details settings screen for this app, found by a
 * package-scheme URI built from the activity's package name, where the user can change its
 * permissions.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obreno.flyermaker.postermaker.Activity.StartActivity;

/**
 * GOTO SETTINGS of the permission dialog: opens this app's settings screen.
 */
public class GoToSettingsListener implements DialogInterface.OnClickListener {

    public final StartActivity activity;

    public GoToSettingsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

/*
 * Handles a tap on a profile dialog's confirm button. It dismisses the dialog and stores
 * isProfileDone as true through SetProfileActivity.saveBoolean. It then shows a short "Profile
 * updated" toast on the outer activity and finishes that activity.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

public class ProfileSavedClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditProfileActivity.ProfileDialogCallback host;

    public ProfileSavedClickListener(final EditProfileActivity.ProfileDialogCallback host, final AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SetProfileActivity.saveBoolean("isProfileDone", true);
        Toast.makeText(host.outer.activity, "Profile updated", Toast.LENGTH_SHORT).show();
        host.outer.finish();
    }
}

package com.obreno.flyermaker.postermaker.Activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog, then passes the callback's value to the outer activity's launchLogoSelection.
 */
public class ApplyClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditProfileActivity.ProfileDialogCallback host;

    public ApplyClickListener(final EditProfileActivity.ProfileDialogCallback host, final AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        host.outer.launchLogoSelection(host.value);
    }
}

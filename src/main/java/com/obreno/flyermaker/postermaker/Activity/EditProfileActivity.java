/*
 * Lets the user edit the stored business profile. onPostResume fills each input and both country
 * pickers from the values read through SetProfileActivity. Done validates the inputs, saves all
 * eight values with SetProfileActivity.saveString, then moves on to the logo. When Logo.png
 * already exists in the Logo directory a dialog is shown; otherwise SelectLogoActivity starts with
 * request code 101. onActivityResult marks the profile done and closes the screen only for an OK
 * result to that request.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obreno.flyermaker.postermaker.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.io.File;

import unnamed.AppUtils;
import unnamed.BaseActivity;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    public EditText nameInput;
    public EditText primaryMobileInput;
    public EditText secondaryMobileInput;
    public EditText emailInput;
    public EditText websiteInput;
    public EditText addressInput;
    /**
     * The pickers hold a country code that is saved with a leading plus and set back from its
     * numeric form.
     */
    public CountryCodePicker primaryCountryPicker;
    public CountryCodePicker secondaryCountryPicker;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        activity = this;

        AppUtils.setupToolbar(this, "Profile Details");

        nameInput = findViewById(R.id.etName);
        primaryMobileInput = findViewById(R.id.etPrimaryMobile);
        secondaryMobileInput = findViewById(R.id.etSecondaryMobile);
        emailInput = findViewById(R.id.etEmail);
        websiteInput = findViewById(R.id.etWebsite);
        addressInput = findViewById(R.id.etAddress);
        primaryCountryPicker = findViewById(R.id.primaryCountryCodePicker);
        secondaryCountryPicker = findViewById(R.id.secondaryCountryCodePicker);

        Button btnDone = findViewById(R.id.btnDone);

        // The activity itself is the click listener; onClick acts only on btnDone.
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onPostResume() {
        // Runs on every resume, including the return from SelectLogoActivity, so each field is
        // reloaded from stored values and any unsaved text in it is replaced; without stored
        // preferences the fields are cleared.
        super.onPostResume();

        if (SetProfileActivity.hasPreferences()) {
            nameInput.setText(SetProfileActivity.getName());
        } else {
            nameInput.setText("");
        }

        if (SetProfileActivity.hasPreferences()) {
            // An empty stored code leaves the picker on its current country. Otherwise the plus is
            // stripped and the rest parsed, e.g. "+44" becomes 44; text that does not parse only
            // prints a stack trace.
            if (!SetProfileActivity.getPrimaryCountryCode().equals("")) {
                try {
                    int primaryCode = Integer.parseInt((SetProfileActivity.getPrimaryCountryCode()).replace("+", ""));
                    primaryCountryPicker.setCountryForPhoneCode(primaryCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            Log.e("dd", "Null code");
        }

        if (SetProfileActivity.hasPreferences()) {
            primaryMobileInput.setText(SetProfileActivity.getPrimaryMobile());
        } else {
            primaryMobileInput.setText("");
        }

        if (SetProfileActivity.hasPreferences()) {
            if (!SetProfileActivity.getSecondaryCountryCode().equals("")) {
                try {
                    int secondaryCode = Integer.parseInt((SetProfileActivity.getSecondaryCountryCode()).replace("+", ""));
                    secondaryCountryPicker.setCountryForPhoneCode(secondaryCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("dd", "Null Code2");
        }

        if (SetProfileActivity.hasPreferences()) {
            secondaryMobileInput.setText(SetProfileActivity.getSecondaryMobile());
        } else {
            secondaryMobileInput.setText("");
        }

        if (SetProfileActivity.hasPreferences()) {
            emailInput.setText(SetProfileActivity.getEmail());
        } else {
            emailInput.setText("");
        }

        if (SetProfileActivity.hasPreferences()) {
            websiteInput.setText(SetProfileActivity.getWebsite());
        } else {
            websiteInput.setText("");
        }

        if (SetProfileActivity.hasPreferences()) {
            addressInput.setText(SetProfileActivity.getAddress());
        } else {
            addressInput.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and stop at the first failure, which gets an error message
        // and focus, so nothing is saved until every check passes; e.g. with a name but an empty
        // primary mobile, only that field is flagged. The secondary mobile is never checked and
        // may be empty.
        if (v.getId() == R.id.btnDone) {
            String name = nameInput.getText().toString().trim();
            String primaryMobile = primaryMobileInput.getText().toString().trim();
            String secondaryMobile = secondaryMobileInput.getText().toString().trim();
            String email = emailInput.getText().toString().trim();
            String website = websiteInput.getText().toString().trim();
            String address = addressInput.getText().toString().trim();

            if (name.isEmpty()) {
                nameInput.setError("Please enter business name");
                nameInput.requestFocus();
            } else if (primaryMobile.isEmpty()) {
                primaryMobileInput.setError("Please enter primary mobile");
                primaryMobileInput.requestFocus();
            } else if (email.isEmpty()) {
                emailInput.setError("Please enter business email");
                emailInput.requestFocus();
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput.setError("Please enter valid email");
                emailInput.requestFocus();
            } else if (website.isEmpty()) {
                websiteInput.setError("Please enter business website");
                websiteInput.requestFocus();
            } else if (address.isEmpty()) {
                addressInput.setError("Please enter business address");
                addressInput.requestFocus();
            } else {
                // All eight values are written before the logo step, so they stay saved even if
                // that step is abandoned; country codes are stored with their plus, which
                // onPostResume strips again.
                SetProfileActivity.saveString("name", name);
                SetProfileActivity.saveString("primaryCountryCode", primaryCountryPicker.getSelectedCountryCodeWithPlus());
                SetProfileActivity.saveString("primaryMobile", primaryMobile);
                SetProfileActivity.saveString("secondaryCountryCode", secondaryCountryPicker.getSelectedCountryCodeWithPlus());
                SetProfileActivity.saveString("secondaryMobile", secondaryMobile);
                SetProfileActivity.saveString("email", email);
                SetProfileActivity.saveString("website", website);
                SetProfileActivity.saveString("address", address);

                // Whether this file exists decides between asking about the current logo and going
                // straight to logo selection.
                File logoFile = new File(AppUtils.getDirectory("Logo"), "Logo.png");
                if (logoFile.exists()) {
                    // A logo already exists: ask whether it should be edited
                    Activity dialogActivity = activity;
                    // The callback carries this screen and the trimmed name for the dialog's
                    // button listeners.
                    ProfileDialogCallback logoCallback = new ProfileDialogCallback(this, name);
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                    builder.setView(dialogActivity.getLayoutInflater().inflate(R.layout.dialog_edit_logo, null));
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(true);
                    // A ColorDrawable of 0 is fully transparent, so only the inflated
                    // dialog_edit_logo layout shows, without the default window background.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // The buttons are looked up only after show(), once the dialog has installed
                    // the inflated view; btnYes and btnNo get listeners built from the same
                    // callback and dialog.
                    dialog.show();
                    ((Button) dialog.findViewById(R.id.btnYes))
                            .setOnClickListener(new ApplyClickListener(logoCallback, dialog));
                    ((Button) dialog.findViewById(R.id.btnNo))
                            .setOnClickListener(new ProfileSavedClickListener(logoCallback, dialog));
                } else {
                    launchLogoSelection(name);
                }
            }
        }
    }

    /**
     * What the logo dialog's buttons act on: this screen and the name just saved.
     */
    public static class ProfileDialogCallback {
        public final EditProfileActivity outer;
        /**
         * The trimmed business name that onClick checked as non-empty.
         */
        public final String value;

        public ProfileDialogCallback(EditProfileActivity outer, String value) {
            this.outer = outer;
            this.value = value;
        }
    }

    public void launchLogoSelection(String name) {
        // The first character becomes the logo letter, upper-cased, e.g. "acme" gives "A"; onClick
        // calls this only after the empty-name check, and the name is trimmed, so charAt(0) has a
        // character and it is not a leading space.
        AppUtils.logoLetter = String.valueOf(name.charAt(0));
        AppUtils.logoLetter = AppUtils.logoLetter.toUpperCase();
        Intent intent = new Intent(activity, SelectLogoActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 101 with RESULT_OK and a non-null intent counts as done. Any other result,
        // including a cancelled logo selection or another request code, just shows "First Add
        // Data" and keeps the screen open. The profile fields were already saved in onClick either
        // way.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && intent != null) {
            SetProfileActivity.saveBoolean("isProfileDone", true);
            Toast.makeText(activity, "Profile updated", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(activity, "First Add Data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so whatever started this screen receives
        // RESULT_CANCELED.
        finish();
    }
}

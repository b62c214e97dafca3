/*
 * Collects business contact details, checks them in a fixed order, and stores them in the private
 * MyPref shared preferences before sending the user to SelectLogoActivity. Before that launch, the
 * upper-cased first letter of the business name goes into AppUtils.logoLetter, which the logo
 * screen passes when it loads logos. When the logo screen returns RESULT_OK with an intent,
 * isProfileDone is saved and EditorActivity opens in place of this form. The static getters and
 * save helpers dereference prefs and prefsEditor, which onCreate here assigns. Calling them while
 * these are still null throws a NullPointerException.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obreno.flyermaker.postermaker.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import unnamed.BaseActivity;
import unnamed.AppUtils;

public class SetProfileActivity extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    public EditText nameEdit, primaryMobileEdit, secondaryMobileEdit, emailEdit, websiteEdit, addressEdit;
    /**
     * Static so the static getters can reach them; they hold the views of the most recently
     * created instance.
     */
    public static CountryCodePicker primaryCountryPicker, secondaryCountryPicker;
    /**
     * Trimmed values from the last Done tap; each getter falls back to its value when the matching
     * key has never been saved.
     */
    public static String businessName, primaryMobile, secondaryMobile, email, website, address;
    /**
     * Shared by saveString and saveBoolean; a new editor is taken from prefs in every onCreate.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;

    /**
     * The getters read prefs, which AppController opens when the app starts. If a key was never
     * saved, the value last typed here is returned instead.
     */
    public static String getAddress() {
        return prefs.getString("address", address);
    }

    public static String getPrimaryCountryCode() {
        return prefs.getString("primaryCountryCode", String.valueOf(primaryCountryPicker));
    }

    public static String getPrimaryMobile() {
        return prefs.getString("primaryMobile", primaryMobile);
    }

    public static String getSecondaryCountryCode() {
        return prefs.getString("secondaryCountryCode", String.valueOf(secondaryCountryPicker));
    }

    public static String getSecondaryMobile() {
        return prefs.getString("secondaryMobile", secondaryMobile);
    }

    /**
     * This is true once the app has started and opened the prefs.
     */
    public static boolean hasPreferences() {
        return prefs != null;
    }

    public static String getWebsite() {
        return prefs.getString("website", website);
    }

    public static String getEmail() {
        return prefs.getString("email", email);
    }

    public static String getName() {
        return prefs.getString("name", businessName);
    }

    public static void saveString(String key, String value) {
        // apply() writes to disk in the background, but prefs returns the new value at once, so a
        // getter called right after sees it.
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public static void saveBoolean(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_profile);
        activity = this;

        // Same file and key names the static getters read, so values saved here are what other
        // screens get back.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        AppUtils.setupToolbar(activity, "Profile Details");

        nameEdit = findViewById(R.id.etName);
        primaryMobileEdit = findViewById(R.id.etPrimaryMobile);
        secondaryMobileEdit = findViewById(R.id.etSecondaryMobile);
        emailEdit = findViewById(R.id.etEmail);
        websiteEdit = findViewById(R.id.etWebsite);
        addressEdit = findViewById(R.id.etAddress);
        primaryCountryPicker = findViewById(R.id.primaryCountryCodePicker);
        secondaryCountryPicker = findViewById(R.id.secondaryCountryCodePicker);

        Button doneButton = findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            businessName = nameEdit.getText().toString().trim();
            primaryMobile = primaryMobileEdit.getText().toString().trim();
            secondaryMobile = secondaryMobileEdit.getText().toString().trim();
            email = emailEdit.getText().toString().trim();
            website = websiteEdit.getText().toString().trim();
            address = addressEdit.getText().toString().trim();

            // The checks stop at the first failure, which gets the error text and focus. For
            // example, an empty name together with a bad email flags only the name. The secondary
            // mobile is never required and may be saved empty.
            if (businessName.isEmpty()) {
                nameEdit.setError("Please enter business name");
                nameEdit.requestFocus();
            } else if (primaryMobile.isEmpty()) {
                primaryMobileEdit.setError("Please enter primary mobile");
                primaryMobileEdit.requestFocus();
            } else if (email.isEmpty()) {
                emailEdit.setError("Please enter business email");
                emailEdit.requestFocus();
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailEdit.setError("Please enter valid email");
                emailEdit.requestFocus();
            } else if (website.isEmpty()) {
                websiteEdit.setError("Please enter business website");
                websiteEdit.requestFocus();
            } else if (address.isEmpty()) {
                addressEdit.setError("Please enter business address");
                addressEdit.requestFocus();
            } else {
                // Every field and both country codes with a plus sign, such as "+91", are saved
                // before the logo screen opens, so they stay stored even if no logo is chosen.
                saveString("name", businessName);
                saveString("primaryCountryCode", primaryCountryPicker.getSelectedCountryCodeWithPlus());
                saveString("primaryMobile", primaryMobile);
                saveString("secondaryCountryCode", secondaryCountryPicker.getSelectedCountryCodeWithPlus());
                saveString("secondaryMobile", secondaryMobile);
                saveString("email", email);
                saveString("website", website);
                saveString("address", address);
                // The empty-name check above guarantees a first character; for example, "acme
                // prints" gives logoLetter "A".
                AppUtils.logoLetter = String.valueOf(businessName.charAt(0));
                AppUtils.logoLetter = AppUtils.logoLetter.toUpperCase();
                // Request code 101 is matched in onActivityResult to decide whether the profile is
                // complete.
                startActivityForResult(new Intent(this, SelectLogoActivity.class), 101);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectLogoActivity sends RESULT_OK with an intent only after Logo.png is written. Back
        // or cancel lands in the else branch, and the profile is not marked done.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            saveBoolean("isProfileDone", true);
            startActivity(new Intent(activity, EditorActivity.class));
            // Finishing removes this form from the back stack, so back from the editor does not
            // return here.
            finish();
        } else {
            Log.e("tag", "Null");
        }
    }
}

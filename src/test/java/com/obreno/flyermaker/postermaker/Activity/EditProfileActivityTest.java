/*
 * Robolectric tests for the profile-editing screen. A @Before step writes a full profile into the
 * "MyPref" shared preferences, and each test then builds the activity fresh, so the activity reads
 * those values when it is created. The first test checks that the form comes up filled in. The
 * second drives the Done button through its confirmation dialog: answering Yes opens the logo
 * chooser for a result, and answering No saves the profile and finishes.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.obreno.flyermaker.postermaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Runs before each test. commit() writes synchronously, so the values are stored before any
     * activity is built, and isProfileDone true marks the profile as already completed.
     */
    @Before
    public void savedByAnEarlierRunOfTheApp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit()
                .putString("name", "bistro").putString("primaryCountryCode", "+44")
                .putString("primaryMobile", "5550100").putString("secondaryCountryCode", "+1")
                .putString("secondaryMobile", "").putString("email", "eat@bistro.example")
                .putString("website", "bistro.example").putString("address", "2 High St")
                .putBoolean("isProfileDone", true).commit();
    }

    @Test
    public void aLaterStartShowsTheSavedProfilePrefilled() {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // read the stored profile when the fields are checked.
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("bistro", activity.nameInput.getText().toString());
        assertEquals("+44", activity.primaryCountryPicker.getSelectedCountryCodeWithPlus());
        assertEquals("5550100", activity.primaryMobileInput.getText().toString());
        assertEquals("eat@bistro.example", activity.emailInput.getText().toString());
        assertEquals("2 High St", activity.addressInput.getText().toString());
    }

    @Test
    public void withALogoTheDialogEditsItOnYesAndFinishesOnNo() throws Exception {
        // An empty Logo.png in the Logo directory counts as an existing logo, which is the case
        // this test is about.
        new File(AppUtils.getDirectory("Logo"), "Logo.png").createNewFile();
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        activity.websiteInput.setText("bistro.example/menu");

        activity.findViewById(R.id.btnDone).performClick();
        // Done stores the edited website before the dialog is answered, so the static getter
        // already returns the new value.
        assertEquals("bistro.example/menu", SetProfileActivity.getWebsite());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult logo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectLogoActivity.class.getName(), logo.intent.getComponent().getClassName());
        // 101 is the request code the activity uses for the logo chooser, and that code comes back
        // with the chooser's result.
        assertEquals(101, logo.requestCode);
        // The letter is the upper-cased first letter of the saved name "bistro".
        assertEquals("B", AppUtils.logoLetter);
        assertFalse(activity.isFinishing());

        // Clearing the flag first proves that answering No sets it again, rather than it being
        // left over from @Before.
        SetProfileActivity.saveBoolean("isProfileDone", false);
        activity.findViewById(R.id.btnDone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertTrue(SetProfileActivity.prefs.getBoolean("isProfileDone", false));
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

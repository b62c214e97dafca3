/*
 * Drives the profile form through its Done button and checks the whole path to the editor. Each
 * click validates the fields in order and stops at the first bad one, marking only that field. A
 * full form saves the name and email, derives the logo letter and starts the logo picker for a
 * result. That result decides the outcome: a cancel leaves the form open, while an OK marks the
 * profile done in the shared preferences, opens the editor and finishes this screen.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obreno.flyermaker.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SetProfileActivityTest {

    @Test
    public void formStopsAtTheFirstBadFieldThenSavesAndTheLogoFinishesTheProfile() {
        SetProfileActivity activity = Robolectric.buildActivity(SetProfileActivity.class).setup().get();
        View done = activity.findViewById(R.id.btnDone);
        activity.primaryMobileEdit.setText("5550100");
        activity.emailEdit.setText("info@acme");
        activity.websiteEdit.setText("acme.example");
        activity.addressEdit.setText("1 Main St");

        // The other four fields already hold valid values, so an empty name is the only failure
        // here; the null email error shows that checking stopped at the name.
        done.performClick();
        assertEquals("Please enter business name", activity.nameEdit.getError().toString());
        assertNull(activity.emailEdit.getError());

        activity.nameEdit.setText("acme");
        done.performClick();
        assertEquals("Please enter valid email", activity.emailEdit.getError().toString());
        // Focus moves to the failing field, and no screen starts while any field fails.
        assertTrue(activity.emailEdit.isFocused());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.emailEdit.setText("info@acme.example");
        done.performClick();
        // The logo letter comes from the business name: "acme" gives "A".
        assertEquals("A", AppUtils.logoLetter);
        assertEquals("acme", SetProfileActivity.getName());
        assertEquals("info@acme.example", SetProfileActivity.getEmail());
        ShadowActivity.IntentForResult logo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectLogoActivity.class.getName(), logo.intent.getComponent().getClassName());
        // receiveResult below looks up the request code by the intent the picker was started with,
        // so passing logo.intent routes each result to this request.
        assertEquals(101, logo.requestCode);

        // Back from the logo screen: the form stays and the profile is not done.
        shadowOf(activity).receiveResult(logo.intent, Activity.RESULT_CANCELED, null);
        assertFalse(SetProfileActivity.prefs.getBoolean("isProfileDone", false));
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(logo.intent, Activity.RESULT_OK, new Intent());
        assertTrue(SetProfileActivity.prefs.getBoolean("isProfileDone", false));
        assertEquals(EditorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

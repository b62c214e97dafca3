/*
 * Checks the splash screen. Its start button appears only after three seconds of main-looper time,
 * and launch stores remote config values. The button leads to the dashboard when storage read
 * access is already held. Without that access the click goes through Dexter's permission screen,
 * and a permanent denial there raises a dialog whose positive button opens this app's system
 * settings page. A separate test pins the double-back exit rule.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ActivityStack;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Every test starts here: idleFor advances the paused main looper's clock, which releases the
     * delayed task that shows the button.
     */
    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, activity.startButton.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());
        return activity;
    }

    @Test
    public void startStoresConfigAndOpensDashboardOnceGranted() {
        StartActivity activity = start();
        assertEquals("199", PrefsManager.prefs.getString("membershipValue", null));
        assertEquals("ca-app-pub-3940256099942544/2247696110", ActivityStack.getInstance().nativeAdUnitId);

        // Granting before the click lets the app skip Dexter, so the first started activity is the
        // dashboard itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        activity.startButton.performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permanentDenialShowsSettingsDialog() {
        StartActivity activity = start();
        activity.startButton.performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Dexter asks through its own activity, so the test builds it from the captured intent and
        // feeds it a denied result as the system would.
        DexterActivity system = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        system.onRequestPermissionsResult(42, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        shadowOf(system).getNextStartedActivity(); // the system's permission request

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button must open the details page for this package, given as a "package:"
        // URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        StartActivity activity = start();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time are enough for the exit window to lapse, so the next press
        // only starts a new window; the third press falls inside it and finishes the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

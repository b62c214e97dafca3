/*
 * Drives one activity through background and foreground to check the application's app-open ad
 * flow. An ad is loaded once the activity is up. It shows as an alert dialog when the process
 * returns to the foreground and sets the static adShowing flag. Clicking the dialog's positive
 * button clears the flag and leaves a different ad instance loaded. The shared process lifecycle
 * is cleaned of other applications' observers before the run, and is stopped without this app
 * afterwards, so tests before and after see the same starting state.
 */
package com.obreno.flyermaker.postermaker.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.obreno.flyermaker.postermaker.Activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.OpenAd;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void appOpenAdShowsOnReturnToForegroundAndReloadsWhenClosed() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // Each test has its own AppController, but the process lifecycle is one per JVM: drop earlier tests' apps.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        List<LifecycleObserver> stale = new ArrayList<>();
        // LifecycleRegistry offers no public list of its observers, so its private map is read by
        // reflection. Keys are gathered first and removed after the loop rather than during it.
        for (Map.Entry<LifecycleObserver, ?> observer : ReflectionHelpers.<Iterable<Map.Entry<LifecycleObserver, ?>>>getField(registry, "mObserverMap")) {
            // Identity comparison keeps only this test's application registered, so it alone
            // reacts to the process events below.
            if (observer.getKey() != app) stale.add(observer.getKey());
        }
        stale.forEach(registry::removeObserver);
        // Android starts the manifest's providers with the process; Robolectric only on first use.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The first activity reaching started and resumed moves the process lifecycle to started,
        // which is the state the application observes.
        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class).setup();
        // Runs the tasks posted to the main looper before the ad state is read.
        shadowOf(getMainLooper()).idle();
        // Kept to prove by identity, after the close, that a new ad replaced it.
        OpenAd first = app.appOpenAdManager.ad;
        assertTrue(app.appOpenAdManager.isAdAvailable());
        assertFalse(AppController.adShowing);

        controller.pause().stop();
        // ProcessLifecycleOwner posts its stop event 700 ms after the last activity stops, so
        // idling 1 s lets the process count as backgrounded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Going back to started is the foreground transition that should bring up the ad dialog.
        controller.restart().resume();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertTrue(AppController.adShowing);

        // Closing through the positive button, then idling, lets the close handling and the next
        // load run before the checks.
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(AppController.adShowing);
        assertTrue(app.appOpenAdManager.isAdAvailable());
        assertNotSame(first, app.appOpenAdManager.ad);
        // The process lifecycle outlives the test: leave it stopped, without this app.
        controller.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
    }
}

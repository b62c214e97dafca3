/*
 * Robolectric tests for the Pro purchase flow. openPro runs StartActivity first so the config
 * holding the price is stored, then opens ProActivity. pay taps Get Pro, resolves the UPI intent
 * through the package manager, runs the activity that answers it and feeds that answer back. The
 * tests check the toast, the "isPro" preference, AppController.isAdFree, the isPro value stored
 * through ConfigManager under the user id, and whether a premium font still leads to Pro.
 * UpiPayActivity.payNext makes the next answer a paid one; without it the answer is unpaid.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.RadioButton;

import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ConfigManager;
import unnamed.PrefsManager;
import unnamed.UpiPayActivity;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {

    /** Opens Pro as a new user: the start screen stores the config, then Pro shows its price. */
    private ProActivity openPro() {
        Robolectric.buildActivity(StartActivity.class).setup();
        ProActivity pro = Robolectric.buildActivity(ProActivity.class).setup().get();
        // The price on the radio button comes from the stored config.
        assertEquals("Lifetime Free : Rs. 199", ((RadioButton) pro.findViewById(R.id.radioButton)).getText().toString());
        return pro;
    }

    /** Taps Get Pro, runs the UPI app that answers the intent and hands its answer back. */
    private void pay(ProActivity pro) throws Exception {
        pro.findViewById(R.id.btnGetProMembership).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(pro).getNextStartedActivityForResult();
        // 7 is the payment request code, and the "am" query parameter carries the same 199 that
        // the screen shows.
        assertEquals(7, sent.requestCode);
        assertEquals("199", sent.intent.getData().getQueryParameter("am"));
        // The answering activity is found by resolving the intent, then built by class name with a
        // copy of the intent; it finishes at once with its result.
        ActivityInfo app = pro.getPackageManager().resolveActivity(sent.intent, 0).activityInfo;
        Activity upi = Robolectric.buildActivity(Class.forName(app.name).asSubclass(Activity.class), new Intent(sent.intent)).setup().get();
        assertTrue(upi.isFinishing());
        shadowOf(pro).receiveResult(sent.intent, shadowOf(upi).getResultCode(), shadowOf(upi).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object storedIsPro() {
        // The value is set only if the listener runs inside addListener; if it does not, or
        // nothing is stored, the method returns null.
        Object[] value = new Object[1];
        ConfigManager.getInstance().getReference("FestivalPostMaker/User/" + PrefsManager.prefs.getString("id", "") + "/isPro")
                .addListener(snapshot -> value[0] = snapshot.getValue());
        return value[0];
    }

    private TextActivity tapPremiumFont() {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        Gallery fonts = text.findViewById(R.id.fontGallery);
        // Drops the intents started while TextActivity was created, so the next started activity
        // is the one caused by the tap.
        shadowOf(text).clearNextStartedActivities();
        // Gallery item 2 is a premium font.
        fonts.performItemClick(null, 2, 2);
        return text;
    }

    @Test
    public void newUserGetsUnpaidAnswerAndStaysFree() throws Exception {
        ProActivity pro = openPro();
        View close = pro.findViewById(R.id.imgClose);
        // The close button is hidden at first, and a back press does not finish the screen.
        assertEquals(View.GONE, close.getVisibility());
        pro.onBackPressed();
        assertFalse(pro.isFinishing());

        pay(pro);

        assertEquals("Transaction failed.Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsManager.prefs.getBoolean("isPro", false));
        assertFalse(AppController.isAdFree);
        // Null means nothing was stored for an unpaid answer.
        assertNull(storedIsPro());
        assertEquals(ProActivity.class.getName(), shadowOf(tapPremiumFont()).getNextStartedActivity().getComponent().getClassName());

        // After two seconds the close button appears and can finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(pro.isFinishing());
    }

    @Test
    public void paidAnswerMakesUserPro() throws Exception {
        ProActivity pro = openPro();
        UpiPayActivity.payNext();

        pay(pro);

        assertEquals("Transaction successful.", ShadowToast.getTextOfLatestToast());
        // Paying creates and saves a user id, which keys the stored isPro value.
        assertFalse(PrefsManager.prefs.getString("id", "").isEmpty());
        assertEquals("Yes", storedIsPro());
        assertTrue(PrefsManager.prefs.getBoolean("isPro", false));
        assertTrue(AppController.isAdFree);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // With isAdFree set, the dashboard hides its ad placeholder.
        assertEquals(View.GONE, dashboard.findViewById(R.id.fl_adplaceholder).getVisibility());
        TextActivity text = tapPremiumFont();
        // A Pro user gets the premium font selected directly, and no Pro screen is started.
        assertNull(shadowOf(text).getNextStartedActivity());
        assertTrue(text.fontList.get(2).isSelected);
    }

    @Test
    public void leavingTheUpiAppCancels() {
        ProActivity pro = openPro();
        pro.findViewById(R.id.btnGetProMembership).performClick();
        // RESULT_CANCELED with no data intent is taken as the user cancelling the payment.
        shadowOf(pro).receiveResult(shadowOf(pro).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsManager.prefs.getBoolean("isPro", false));
    }
}

/*
 * Tests SnackbarUtils.show, which is expected to attach the bar to the nearest CoordinatorLayout
 * above the given view. Failing that, the bar goes to the activity's content frame, and a view
 * with neither above it makes show throw. The first test also checks the message, the action text
 * and the order of the callback and click events. The looper is idled after each step so that
 * posted show and dismiss work runs.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    /**
     * setup() takes the activity through create, start and resume, so setContentView gives a real
     * content frame.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The anchor view is added first, so it becomes child 0 of its parent.
     */
    private View childOf(ViewGroup parent) {
        View child = new View(activity);
        parent.addView(child);
        return child;
    }

    @Test
    public void showsMessageActionAndCallbackUnderTheCoordinatorElseTheContentFrame() {
        FrameLayout frame = new FrameLayout(activity);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        frame.addView(coordinator);
        activity.setContentView(frame);
        List<String> events = new ArrayList<>();
        SnackbarUtils.show(childOf(coordinator), "Saved", Snackbar.LENGTH_INDEFINITE, "Undo",
                v -> events.add("click"), new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override public void onShown(Snackbar snackbar) { events.add("shown"); }
                    @Override public void onDismissed(Snackbar snackbar, int event) { events.add("dismissed " + event); }
                });
        // One second of looper time lets the show animation finish, so onShown fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Index 1, because index 0 is the anchor view added by childOf.
        View bar = coordinator.getChildAt(1);
        assertEquals("Saved", ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString());
        TextView action = bar.findViewById(R.id.snackbar_action);
        assertEquals("Undo", action.getText().toString());
        action.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click runs the listener first, then dismisses the bar with DISMISS_EVENT_ACTION,
        // which is the reason passed to onDismissed.
        assertEquals(List.of("shown", "click", "dismissed " + Snackbar.Callback.DISMISS_EVENT_ACTION), events);

        // With no coordinator above it, the walk passes the plain frame and stops at the content frame.
        SnackbarUtils.show(childOf(frame), "Hi", Snackbar.LENGTH_LONG, null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame's child 0 is the frame set as content view, so the new bar is child 1.
        assertEquals("Hi", ((TextView) content.getChildAt(1).findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void noSuitableParentThrows() {
        // A view never added to any parent has neither a coordinator nor a content frame above it.
        assertThrows(IllegalArgumentException.class,
                () -> SnackbarUtils.show(new View(activity), "Hi", Snackbar.LENGTH_SHORT, null, null, null));
    }
}

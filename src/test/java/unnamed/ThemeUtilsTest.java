/*
 * Checks that ThemeUtils.checkAppCompatTheme logs under the tag "ThemeUtils" only when the
 * context's theme lacks the AppCompat attribute. The test activity's own theme adds no entry, a
 * plain Material theme adds one, and applying an AppCompat overlay to that theme adds none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    @Test
    public void onlyAThemeWithoutAppCompatLogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        View view = new View(activity);
        ThemeUtils.checkAppCompatTheme(view, activity);
        assertEquals(0, ShadowLog.getLogsForTag("ThemeUtils").size());

        Resources.Theme plain = activity.getResources().newTheme();
        plain.applyStyle(android.R.style.Theme_Material_Light, true);
        // Only getTheme is overridden, so the check sees the plain theme while every other call
        // goes to the activity.
        ContextWrapper plainContext = new ContextWrapper(activity) {
            @Override public Resources.Theme getTheme() { return plain; }
        };
        ThemeUtils.checkAppCompatTheme(view, plainContext);
        assertEquals(1, ShadowLog.getLogsForTag("ThemeUtils").size());

        // This overlay sets windowActionBar, the attribute the check looks for, and few others.
        plain.applyStyle(androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog, true);
        ThemeUtils.checkAppCompatTheme(view, plainContext);
        // The count stays at 1, since ShadowLog keeps earlier entries within the test and no new
        // one was added.
        assertEquals(1, ShadowLog.getLogsForTag("ThemeUtils").size());
    }
}

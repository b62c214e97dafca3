/*
 * Tests the saved-state controller `b` around a ComponentActivity. The first test expects that
 * restoring works once, and that saving writes a bundle from a registered provider in place of the
 * restored one. The second test expects restoring an activity that is already created to be
 * refused.
 */
package androidx.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {
    /**
     * Key under which all component bundles are nested inside the saved state bundle.
     */
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private static Bundle withInt(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("v", value);
        return bundle;
    }

    @Test
    public void restoresOnceAndSavesRestoredWithProviderBundles() {
        b controller = new b(Robolectric.buildActivity(ComponentActivity.class).get());
        Bundle components = new Bundle();
        components.putBundle("p", withInt(1));
        components.putBundle("q", withInt(3));
        Bundle saved = new Bundle();
        saved.putBundle(KEY, components);

        controller.performRestore(saved);
        // The test expects a second restore to throw IllegalStateException, even with a null
        // bundle.
        assertThrows(IllegalStateException.class, () -> controller.performRestore(null));

        // Registering a provider for "p" after the restore means saving calls it and writes 2 over
        // the restored 1. "q" has no provider, so its restored 3 is written back unchanged.
        controller.savedStateRegistry.components.putIfAbsent("p", () -> withInt(2));
        Bundle out = new Bundle();
        controller.performSave(out);
        assertEquals(2, out.getBundle(KEY).getBundle("p").getInt("v"));
        assertEquals(3, out.getBundle(KEY).getBundle("q").getInt("v"));
    }

    @Test
    public void restoreAfterInitializationThrows() {
        // create() has already run the activity's own restore, so the test expects the later call
        // to throw and the restored flag to stay false.
        ComponentActivity created = Robolectric.buildActivity(ComponentActivity.class).create().get();
        b controller = new b(created);
        assertThrows(IllegalStateException.class, () -> controller.performRestore(new Bundle()));
        assertFalse(controller.savedStateRegistry.restored);
    }
}

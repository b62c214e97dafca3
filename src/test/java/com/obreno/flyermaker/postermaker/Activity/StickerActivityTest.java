/*
 * Checks the sticker picker against the database data the tests read. It expects one tab per
 * category and a sticker list that follows the selected tab. A tapped sticker is saved as a PNG
 * under a ".Sticker" folder, and its path comes back as the "path" extra. A second test points the
 * database at an empty JSON object and expects no tabs and no stickers.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obreno.flyermaker.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import unnamed.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void tabsPerCategoryAndATapReturnsTheStickerFile() throws Exception {
        // The default data yields two categories, "Festive" first, and the list starts on that
        // first tab.
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Festive", tabs.getTabAt(0).getText().toString());
        assertTrue(activity.stickers.get(0).imageUrl.endsWith("sticker_lamp_red.png"));

        tabs.getTabAt(1).select();
        assertEquals(2, activity.stickers.size());
        assertTrue(activity.stickers.get(1).imageUrl.endsWith("sticker_star_cyan.png"));

        // Robolectric gives a RecyclerView no layout pass by itself, so it is measured and laid
        // out by hand; without that, findViewHolderForAdapterPosition returns null.
        RecyclerView grid = activity.findViewById(R.id.rvSticker);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap's file work completes later. Real sleeps give it time and idling runs whatever
        // it posted back, for at most 200 rounds of 25 ms, about five seconds.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File file = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals(".Sticker", file.getParentFile().getName());
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }

    @Test
    public void noCategoryLeavesTheScreenEmpty() throws Exception {
        File data = File.createTempFile("database", ".json");
        Files.writeString(data.toPath(), "{}");
        System.setProperty("database.file", data.getPath());
        // The database stand-in reads its data once: drop its tree before and after.
        Field instance = ConfigManager.class.getDeclaredField("instance");
        // Nulling the static singleton makes the next access read the file named by
        // "database.file"; the finally block clears both so later tests get the default data
        // again.
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
            assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
            assertEquals(0, activity.stickers.size());
        } finally {
            System.clearProperty("database.file");
            instance.set(null, null);
        }
    }
}

/*
 * Robolectric test for the save screen, using EditorActivity.postBitmap as the poster. Sharing
 * writes Share.jpg under .Temp and offers it in a chooser through a FileProvider content Uri.
 * Saving adds one PNG under Post and opens the dashboard, and Home also opens the dashboard. When
 * the "Post" path is a file, a save shows "Save Failed" and starts nothing.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.obreno.flyermaker.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    @Test
    public void savesThePngSharesAndGoesHome() throws Exception {
        // FileProvider keeps each authority's roots in a static cache: drop those of an earlier test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // SaveActivity takes the poster from this static field, which the editor's Done fills.
        EditorActivity.postBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();

        activity.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is the
        // shared file's Uri.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obreno.flyermaker.postermaker.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("Share.jpg"));
        assertTrue(new File(AppUtils.getFolderPath(".Temp"), "Share.jpg").length() > 0);

        // The count is taken first because files from earlier saves may remain; exactly one more
        // file is expected.
        int before = AppUtils.getDirectory("Post").list().length;
        activity.findViewById(R.id.imgSave).performClick();
        File[] posts = AppUtils.getDirectory("Post").listFiles();
        assertEquals(before + 1, posts.length);
        assertTrue(posts[posts.length - 1].getName().endsWith(".png"));
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.imgHome).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "Post" is a file, not a folder: the save fails, says so and stays.
        for (File post : posts) {
            // File.delete() does not remove a directory that still holds files, so the posts go
            // first.
            post.delete();
        }
        File folder = AppUtils.getDirectory("Post");
        folder.delete();
        // A plain file now sits at the folder path, so writing the poster into it fails.
        folder.createNewFile();
        activity.findViewById(R.id.imgSave).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // No activity is started: the screen stays instead of going to the dashboard.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

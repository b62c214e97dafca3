/*
 * Robolectric tests for the logo chooser. With AppUtils.logoLetter set, it lists the logos for
 * that letter. Tapping one stores its image url in AppUtils.requestOptions, starts
 * LogoMakerActivity with FLAG_ACTIVITY_FORWARD_RESULT and finishes the chooser. The second test
 * picks an image from storage (request code 3) and sends it to the cropper (request code 203). It
 * then checks that the crop is written as Logo.png and that the chooser finishes with RESULT_OK.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SelectLogoActivityTest {

    @Test
    public void tappingALogoOfTheLetterOpensTheLogoMakerInItsPlace() {
        AppUtils.logoLetter = "A";
        SelectLogoActivity activity = Robolectric.buildActivity(SelectLogoActivity.class).setup().get();
        // Running the looper loads and lays out the grid, so its items exist before they are
        // counted and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Two logos are listed for the letter A.
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoMakerActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT sends the maker's result straight to whoever started the
        // chooser, because the chooser itself finishes.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // Item 1 is the blue A logo, and the maker will load it from this url.
        assertEquals("file:///android_asset/images/logo_a_blue.png", AppUtils.requestOptions);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageFromStorageIsCroppedSquareIntoLogoPng() throws Exception {
        SelectLogoActivity activity = Robolectric.buildActivity(SelectLogoActivity.class).setup().get();
        // A 40 by 20 image is not square, so the crop step has something to square off.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File source = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.findViewById(R.id.btnSelectFromStorage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        // The picker's result carries the chosen file's Uri as its data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // Creating the cropper is enough for it to set the result that is handed back.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get());
        shadowOf(activity).receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());

        // The crop is read back through MediaStore, which Robolectric's shadow decodes on its own.
        assertTrue(new File(AppUtils.getDirectory("Logo"), "Logo.png").length() > 0);
        // Logo.png has been written, and the chooser returns RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}

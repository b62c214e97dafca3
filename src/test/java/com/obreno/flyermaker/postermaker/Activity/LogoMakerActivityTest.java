/*
 * Robolectric tests for the logo maker. start() saves a profile name before building the activity,
 * which shows that name as the logo text. One test edits the text through a dialog, changes its
 * size, colour and shadow, then saves Logo.png and finishes with RESULT_OK. The other test loads
 * an icon from the path in AppUtils.requestOptions and checks that the text takes a colour drawn
 * from that image, which arrives asynchronously.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LogoMakerActivityTest {

    /**
     * The name must be saved before the build, because the activity reads it when created.
     */
    private LogoMakerActivity start() {
        SetProfileActivity.saveString("name", "Acme");
        return Robolectric.buildActivity(LogoMakerActivity.class).setup().get();
    }

    @Test
    public void theEditedNameIsSavedAsLogoPng() {
        LogoMakerActivity activity = start();
        TextView name = activity.findViewById(R.id.tvName);
        assertEquals("Acme", name.getText().toString());

        activity.findViewById(R.id.inputKet).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The dialog's edit field is found by the text it was filled with, which is the current
        // name.
        dialog.getWindow().getDecorView().findViewsWithText(found, "Acme", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) found.get(0)).setText("Acme Foods");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets posted work update the name view from the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Acme Foods", name.getText().toString());

        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(40);
        // A seek bar progress of 40 gives a text size of 40.
        assertEquals(40f, name.getTextSize(), 0.01f);

        activity.findViewById(R.id.btn_textColor).performClick();
        // Running the looper lays out the colour list so it has children to tap; child 2 is red.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.rvFontColor)).getChildAt(2).performClick();
        assertEquals(Color.RED, name.getCurrentTextColor());

        // The chosen shadow colour stays when the shadow is moved.
        Gallery shadowColors = activity.findViewById(R.id.shadowcolorGallery);
        // Gallery item 3 is blue.
        shadowColors.performItemClick(null, 3, 3);
        ((SeekBar) activity.findViewById(R.id.shadwoXYSeekBar)).setProgress(100);
        assertEquals(Color.BLUE, name.getShadowColor());
        // Full progress of 100 gives a shadow offset of 10, a tenth of the progress, and the
        // colour chosen earlier must survive the new offset.
        assertEquals(10f, name.getShadowDx(), 0.01f);

        activity.findViewById(R.id.imgDone).performClick();
        // Done writes a non-empty Logo.png into the Logo directory.
        assertTrue(new File(AppUtils.getDirectory("Logo"), "Logo.png").length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNameTakesTheMutedColourOfTheIcon() throws Exception {
        // A third of the pixels are a grey-blue rgb(106, 122, 138) and the rest a strong red. The
        // expected text colour lies close to the grey band, not the red.
        Bitmap icon = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.rgb(220, 20, 60));
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 60; x++) {
                icon.setPixel(x, y, Color.rgb(106, 122, 138));
            }
        }
        File file = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The maker loads its icon from the path held in requestOptions, so this must be set
        // before start().
        AppUtils.requestOptions = file.getPath();
        LogoMakerActivity activity = start();
        TextView name = activity.findViewById(R.id.tvName);
        // The colour appears only after background work, so the loop sleeps and drains the looper
        // up to 100 times, about five seconds, until it arrives.
        for (int i = 0; i < 100 && name.getCurrentTextColor() != 0xFF687888; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0xFF687888, name.getCurrentTextColor());
    }
}

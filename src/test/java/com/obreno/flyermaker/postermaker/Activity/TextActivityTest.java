/*
 * Walks the text-sticker editor through each control and checks what it does to the preview
 * TextView. The text comes from a dialog where OK applies the entry and Cancel keeps the old text.
 * The colour strip, the shadow colour gallery and sliders, the gradient checkbox, the font gallery
 * and the style dialog each change the preview. Done finishes with RESULT_OK and a "path" extra
 * naming a PNG that decodes as a bitmap.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * Depth-first search that returns the first EditText under the view, or null; the dialog's
     * input is reached this way rather than by id.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pick(Gallery gallery, int position) {
        // The item view is built from the adapter rather than taken from the screen, and the
        // position is passed as both position and id.
        gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
    }

    @Test
    public void composesATextStickerAndReturnsItsPng() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();

        // Text dialog: OK takes the entry, Cancel keeps the text.
        activity.findViewById(R.id.inputKet).performClick();
        // The activity keeps its dialog in a field, which the test uses to reach the input and its
        // buttons.
        findEditText(activity.dialog.getWindow().getDecorView()).setText("Happy Diwali");
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the button posted, so the text view is checked after it has
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Happy Diwali", activity.textView.getText().toString());
        activity.textView.performClick();
        findEditText(activity.dialog.getWindow().getDecorView()).setText("other");
        activity.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Happy Diwali", activity.textView.getText().toString());

        // Text colour strip.
        activity.findViewById(R.id.btn_textColor).performClick();
        RecyclerView colours = activity.findViewById(R.id.rvFontColor);
        colours.measure(0, 0);
        // Laid out by hand so the strip has view holders; in this palette position 2 is Color.RED.
        colours.layout(0, 0, 1000, 100);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Color.RED, activity.textView.getCurrentTextColor());

        // Shadow colour, then the shadow sliders keep that colour.
        Gallery shadows = activity.findViewById(R.id.shadowcolorGallery);
        assertEquals(10, shadows.getAdapter().getCount());
        // Position 1 of the ten shadow colours is white.
        pick(shadows, 1);
        assertEquals(Color.WHITE, activity.textView.getShadowColor());
        ((SeekBar) activity.findViewById(R.id.shadowRadiosSeekBar)).setProgress(50);
        ((SeekBar) activity.findViewById(R.id.shadwoXYSeekBar)).setProgress(100);
        // The test pins the slider scales: radius progress 50 gives 10f and offset progress 100
        // gives a dx of 10f, and each slider re-applies the shadow with the colour already chosen.
        assertEquals(10f, activity.textView.getShadowRadius(), 0.01);
        assertEquals(10f, activity.textView.getShadowDx(), 0.01);
        assertEquals(Color.WHITE, activity.textView.getShadowColor());

        // Gradient on, then off.
        activity.findViewById(R.id.colorCheckBox).performClick();
        // The checkbox puts a shader on the text paint and clears solidColor.
        assertNotNull(activity.textView.getPaint().getShader());
        assertTrue(!activity.solidColor);

        // Font and font style.
        Typeface before = activity.textView.getTypeface();
        pick((Gallery) activity.findViewById(R.id.fontGallery), 1);
        // Choosing a font changes the typeface and marks that entry selected in fontList.
        assertNotEquals(before, activity.textView.getTypeface());
        assertTrue(activity.fontList.get(1).isSelected);
        activity.findViewById(R.id.btn_normal_bold_font).performClick();
        // Position Typeface.BOLD, which is 1, is the bold entry of the style list.
        activity.dialog.getListView().performItemClick(null, Typeface.BOLD, Typeface.BOLD);
        assertEquals(Typeface.BOLD, activity.textView.getTypeface().getStyle());

        activity.findViewById(R.id.imgDone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertNotNull(BitmapFactory.decodeFile(path));
    }
}

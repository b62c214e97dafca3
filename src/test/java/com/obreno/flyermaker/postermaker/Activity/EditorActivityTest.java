/*
 * Robolectric tests for the poster editor. setUp seeds the profile in "MyPref" and points
 * AppUtils.postUrl at a bundled image before building EditorActivity, because the editor reads
 * both on creation. Helpers tap RecyclerView rows, read the frame band's colour, send raw touch
 * events and add stickers through the sticker picker's result path. The tests chain these helpers
 * to cover frame, font and colour changes, the logo picker, sticker gestures, and capturing the
 * poster for SaveActivity. The activities share static state in AppUtils and EditorActivity, so
 * those values must be set before an activity is built.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppUtils;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * A fresh editor is built by setUp for each test.
     */
    private EditorActivity editor;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("name", "Sun Bakery").putString("primaryCountryCode", "+1")
                .putString("primaryMobile", "5550100").putString("secondaryCountryCode", "+1")
                .putString("secondaryMobile", "").putString("email", "sun@example.com")
                .putString("website", "sun.example.com").putString("address", "1 Main St")
                .commit();
        // This must be set before buildActivity, because the editor loads the post image while it
        // is being created.
        AppUtils.postUrl = "file:///android_asset/images/post_red.png";
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    /**
     * Robolectric does not lay out a RecyclerView unasked, so without measure and layout there are
     * no view holders and findViewHolderForAdapterPosition returns null. The 2000 by 2000 bounds
     * leave room to bind the first few positions.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads the colour of the band view inside the current frame; the cast expects the background
     * to be a plain ColorDrawable.
     */
    private int bandColor() {
        return ((ColorDrawable) editor.frameView.findViewById(R.id.frameBand).getBackground()).getColor();
    }

    @Test
    public void showsTheProfileAndChangesFrameFontAndColours() throws Exception {
        assertEquals("Sun Bakery", editor.nameText.getText().toString());
        // Code and number are joined by one space: "+1" and "5550100" give "+1 5550100".
        assertEquals("+1 5550100", editor.primaryNumberText.getText().toString());
        assertEquals("1 Main St", editor.addressText.getText().toString());
        // The secondary mobile is saved empty, so both its text and its icon are hidden.
        assertEquals(View.GONE, editor.frameView.findViewById(R.id.tvSecondaryNumber).getVisibility());
        assertEquals(View.GONE, editor.frameView.findViewById(R.id.imgSecondaryNumber).getVisibility());
        assertEquals(View.GONE, editor.frameView.findViewById(R.id.rlCopyright).getVisibility());
        assertNotNull(editor.closeIcon.getAnimation());

        // Change Frame: FrameActivity lists the frames, a tap returns the third.
        int firstBand = bandColor();
        // Keeps the band colour of the first frame so the frame change can be detected below.
        editor.findViewById(R.id.llChangeFrame).performClick();
        // The editor starts FrameActivity for a result with request code 101. Robolectric does not
        // launch it, so the test builds it itself from the same intent.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FrameActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);
        Activity frames = Robolectric.buildActivity(FrameActivity.class, request.intent).setup().get();
        RecyclerView rows = frames.findViewById(R.id.rvFrame);
        assertEquals(35, rows.getAdapter().getItemCount());
        click(rows, 2);
        assertTrue(frames.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        // Delivers FrameActivity's result intent back to the editor, as the system would on
        // return.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(frames).getResultIntent());
        // The layout id at index 2 becomes the selected frame. The changed band colour and the
        // name still showing confirm that the new frame was inflated and filled in again.
        assertEquals((int) EditorActivity.frameLayoutIds.get(2), AppUtils.selectedFrameLayout);
        assertNotEquals(firstBand, bandColor());
        assertEquals("Sun Bakery", editor.nameText.getText().toString());

        // Font: the chosen font is set on the frame's texts.
        editor.findViewById(R.id.llChangeFont).performClick();
        // The font button opens the font panel.
        assertEquals(View.VISIBLE, editor.fontPanel.getVisibility());
        // Child 1 of the tab row is the font tab, highlighted in the primary colour.
        TextView tab = (TextView) editor.changeFontLayout.getChildAt(1);
        assertEquals(editor.getColor(R.color.colorPrimary), tab.getCurrentTextColor());
        Object before = editor.nameText.getTypeface();
        click(editor.fontRecycler, 1);
        assertNotEquals(before, editor.nameText.getTypeface());
        // assertSame shows that one Typeface object is applied to every text of the frame.
        assertSame(editor.nameText.getTypeface(), editor.addressText.getTypeface());

        // Font colour and frame colour.
        editor.findViewById(R.id.llFontColor).performClick();
        // Position 2 of the colour list is red, and its name is shown next to it; the frame colour
        // list below uses position 2 for blue.
        click(editor.fontColorRecycler, 2);
        assertEquals(Color.RED, editor.nameText.getCurrentTextColor());
        assertEquals(Color.RED, editor.websiteText.getCurrentTextColor());
        assertEquals("Red", editor.fontColorNameText.getText().toString());
        editor.findViewById(R.id.llFrameColor).performClick();
        click(editor.frameColorRecycler, 2);
        assertEquals(Color.BLUE, bandColor());
        assertEquals("Blue", editor.frameColorNameText.getText().toString());
    }

    @Test
    public void editLogoOffersTheLogosOfTheNamesLetter() {
        AppUtils.logoLetter = null; // a later start: the profile form has not run
        editor.findViewById(R.id.llEditLogo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // 100 is the editor's request code for the logo chooser, separate from the 101 used for
        // frames.
        assertEquals(100, request.requestCode);
        SelectLogoActivity logos = Robolectric.buildActivity(SelectLogoActivity.class, request.intent).setup().get();
        // The letter comes from the stored name "Sun Bakery", and one logo is listed for it.
        assertEquals(1, ((RecyclerView) logos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Builds one MotionEvent at (x, y) with the down time and event time both set to now and no
     * meta state, and dispatches it straight to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Writes a 40 by 40 single-colour PNG under .Sticker, named after the colour int, then acts as
     * StickerActivity returning that path in the "path" extra. The editor adds a StickerView and
     * selects it. Laying it out at 400 by 400 gives it bounds, so touches and corners() have
     * coordinates.
     */
    private StickerView addSticker(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(AppUtils.getFolderPath(".Sticker"), color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.llSticker).performClick();
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
        StickerView sticker = (StickerView) editor.selectedSticker;
        sticker.layout(0, 0, 400, 400);
        return sticker;
    }

    /** Whether the sticker is drawn with its edit frame, whose handles are circles. */
    private static boolean showsHandles(StickerView sticker) {
        // Robolectric's shadow canvas records draw calls, so after draw() it can be asked whether
        // a circle was drawn.
        Canvas canvas = new Canvas();
        sticker.draw(canvas);
        return shadowOf(canvas).hasDrawnCircle();
    }

    @Test
    public void stickersMoveComeToTopAndDelete() throws Exception {
        StickerView first = addSticker(Color.RED);
        StickerView second = addSticker(Color.GREEN);
        ViewGroup container = editor.stickerContainer;
        assertEquals(2, container.getChildCount());
        // Only the newest sticker is selected; the first lost its edit frame when the second was
        // added.
        assertFalse(showsHandles(first));
        assertTrue(showsHandles(second));

        // Dragging the bitmap moves it and puts it in edit.
        float[] before = first.corners();
        // corners() gives the top left corner first and the top right corner next, as the handle
        // taps below use them.
        touch(first, MotionEvent.ACTION_DOWN, before[0] + 20, before[1] + 20);
        touch(first, MotionEvent.ACTION_MOVE, before[0] + 50, before[1] + 60);
        touch(first, MotionEvent.ACTION_UP, before[0] + 50, before[1] + 60);
        // Moving from +20,+20 to +50,+60 is a shift of 30 and 40, and the top left corner moves by
        // the same amount.
        assertEquals(before[0] + 30, first.corners()[0], 0.01);
        assertEquals(before[1] + 40, first.corners()[1], 0.01);
        assertSame(first, editor.selectedSticker);
        assertFalse(showsHandles(second));

        // Its top right handle brings it to the top.
        float[] c = first.corners();
        // Touching the first sticker's top right handle.
        touch(first, MotionEvent.ACTION_DOWN, c[2], c[3]);
        // To come to the top, the sticker moves to the last child index, which is drawn last, and
        // stickerViews keeps the same order.
        assertSame(first, container.getChildAt(1));
        assertSame(first, editor.stickerViews.get(1));

        // Its top left handle deletes it.
        touch(first, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // Deleting removes the sticker from both the container and the list, leaving the second
        // sticker at index 0.
        assertEquals(1, container.getChildCount());
        assertEquals(1, editor.stickerViews.size());
        assertSame(second, container.getChildAt(0));
    }

    @Test
    public void doneCapturesThePosterForSaving() {
        // Runs the pending main-looper work so layout has run and rlPost has its size before the
        // capture.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.imgDone).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        View post = editor.findViewById(R.id.rlPost);
        // The captured bitmap has rlPost's width, which shows that the poster view itself was
        // drawn into it.
        assertEquals(post.getWidth(), EditorActivity.postBitmap.getWidth());
        // Done also hides the close icon.
        assertEquals(View.INVISIBLE, editor.closeIcon.getVisibility());
    }
}

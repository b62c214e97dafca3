/*
 * Builds AspectRatioLayout from an attribute set holding only aspectHeight and aspectWidth, then
 * checks its measured size. With an exact width, the height comes from the ratio. With an exact
 * height and only an upper bound on width, the width comes from the ratio.
 */
package com.obreno.flyermaker.postermaker.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioLayoutTest {

    /**
     * The arguments run height first, so inflate("9", "16") means 16 wide by 9 high.
     */
    private AspectRatioLayout inflate(String height, String width) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.obreno.flyermaker.postermaker.R.attr.aspectHeight, height)
                .addAttribute(com.obreno.flyermaker.postermaker.R.attr.aspectWidth, width)
                .build();
        return new AspectRatioLayout(activity, attrs);
    }

    @Test
    public void exactWidthGivesTheHeightOfTheRatio() {
        AspectRatioLayout layout = inflate("9", "16");
        layout.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals(1080, layout.getMeasuredWidth());
        // 1080 * 9 / 16 = 607.5 is expected as 608, so the result is rounded rather than
        // truncated, and the exact height spec of 100 is overridden.
        assertEquals(608, layout.getMeasuredHeight());
    }

    @Test
    public void exactHeightGivesTheWidthOfTheRatio() {
        AspectRatioLayout layout = inflate("2", "1");
        layout.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        // 400 * 1 / 2 = 200, which is within the AT_MOST bound of 500, so it is taken as is.
        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(400, layout.getMeasuredHeight());
    }
}

package com.obreno.flyermaker.postermaker.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.obreno.flyermaker.postermaker.R;

import unnamed.StyleableAttrs;

/**
 * FrameLayout that keeps the ratio aspectWidth : aspectHeight by deriving the free dimension
 * from the one that is measured exactly.
 */
public class AspectRatioLayout extends FrameLayout {
    public float aspectWidth;
    public float aspectHeight;

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.aspectRatioLayout, 0, 0);
        // Both parts default to 1, which gives a square.
        aspectHeight = attributes.getFloat(R.styleable.AspectRatioLayout_aspectHeight, 1);
        aspectWidth = attributes.getFloat(R.styleable.AspectRatioLayout_aspectWidth, 1);
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When both sides are exact, width wins and the given height is replaced. E.g. ratio 16:9
        // with width 1080 gives round(607.5) = 608.
        if (widthMode == MeasureSpec.EXACTLY) {
            // Width is fixed, so derive the height from it.
            heightMode = MeasureSpec.EXACTLY;
            height = Math.round(aspectHeight / aspectWidth * width);

        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Height is fixed, so derive the width from it.
            width = Math.round(aspectWidth / aspectHeight * height);
            widthMode = MeasureSpec.EXACTLY;

        } else {
            // Neither the width nor the height are fixed, so do nothing.
            Log.w("AspectRatioLayout", "Width or height are not exact, so do nothing.");
        }
        // In the fallback branch, both specs are passed on unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(height, heightMode));
    }
}

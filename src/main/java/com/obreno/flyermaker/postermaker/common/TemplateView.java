/*
 * Inflates a native ad template layout into itself when constructed, picking the layout from the
 * gnt_template_type attribute, then disables the template's rating bar once inflation finishes.
 */
package com.obreno.flyermaker.postermaker.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.obreno.flyermaker.postermaker.R;

import unnamed.StyleableAttrs;

/**
 * Inflates the native ad template layout chosen by its attribute.
 */
public class TemplateView extends FrameLayout {

    public int layoutId;


    public TemplateView(Context context, AttributeSet attributes) {
        super(context, attributes);

        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attributes, StyleableAttrs.templateView, 0, 0);

        try {
            // Falls back to the medium template when the attribute is not set.
            layoutId = attributeArray.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.gnt_medium_template_view);
        } finally {
            attributeArray.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The two-argument inflate attaches the layout directly to this FrameLayout.
        inflater.inflate(layoutId, this);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        RatingBar adStars = findViewById(R.id.rating_bar);

        // Disabled so the stars only display a value; every template used must contain rating_bar,
        // or findViewById returns null and this line throws.
        adStars.setEnabled(false);
    }
}

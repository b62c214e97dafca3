/*
 * Static helpers that read colors from the current theme and log an error when a context lacks an
 * AppCompat theme. The color getters put the requested attribute in the shared one-element
 * TEMP_ATTRS, obtain it, read it and recycle the TypedArray. The disabled color uses a stateful
 * color list's disabled entry when there is one, and otherwise the plain theme color with its
 * alpha scaled by the theme's disabledAlpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public class ThemeUtils {
    /**
     * Gives each thread its own reusable TypedValue for attribute lookups.
     */
    public  static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();

    /**
     * A negative attribute in a state set matches when that state is absent, so this set selects
     * the not-enabled color.
     */
    public  static final int[] STATE_NOT_ENABLED  			= { -android.R.attr.state_enabled };
    public  static final int[] STATE_FOCUSED                = { android.R.attr.state_focused };
    public  static final int[] STATE_PRESSED             	= { android.R.attr.state_pressed };
    public  static final int[] STATE_CHECKED                = { android.R.attr.state_checked };
    public  static final int[] EMPTY_STATE                  = new int[0];
    /**
     * Overwritten by each color lookup and read right after.
     */
    public  static final int[] TEMP_ATTRS                   = new int[1];

    public static void checkAppCompatTheme(View view, Context context)
    {
        TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try
        {
            // This attribute is only defined by AppCompat themes.
            if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar))
            {
                // Only logs; the caller carries on.
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        }
        finally
        {
            // Recycling in finally releases the array even when a lookup throws.
            a.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int colorAttr)
    {
        ColorStateList csl = getThemeColorStateList(context, colorAttr);
        if ((csl != null) && (csl.isStateful())) {
            // Falls back to the default color when no entry matches the not-enabled state.
            return csl.getColorForState(STATE_NOT_ENABLED, csl.getDefaultColor());
        }
        TypedValue tv = tempTypedValue.get();
        if (tv == null)
        {
            tv = new TypedValue();
            tempTypedValue.set(tv);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        float disabledAlpha = tv.getFloat();
        int color = getThemeColor(context, colorAttr);
        // For example, a color with alpha 255 and disabledAlpha 0.5 gets alpha round(127.5) = 128.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * disabledAlpha));
    }

    public static int getThemeColor(Context context, int colorAttr)
    {
        TEMP_ATTRS[0] = colorAttr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ATTRS);
        try
        {
            // Returns 0, fully transparent, when the attribute has no color.
            return a.getColor(0, 0);
        }
        finally
        {
            a.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int colorAttr)
    {
        TEMP_ATTRS[0] = colorAttr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ATTRS);
        try
        {
            if (a.hasValue(0))
            {
                // A resource id is loaded through AppCompatResources; when there is none, or that
                // yields null, the TypedArray's own color list is returned, which is null when the
                // attribute is unset.
                int resId = a.getResourceId(0, 0);
                if (resId != 0)
                {
                    ColorStateList csl = AppCompatResources.getColorStateList(context, resId);
                    if (csl != null) {
                        return csl;
                    }
                }
            }
            return a.getColorStateList(0);
        }
        finally
        {
            a.recycle();
        }
    }
}

package unnamed;

import com.obreno.flyermaker.postermaker.R;

/**
 * The styleable attribute arrays that aapt generates, under the names the views read them by.
 */
public class StyleableAttrs {
    public static final int[] aspectRatioLayout = R.styleable.AspectRatioLayout;
    public static final int[] templateView = R.styleable.TemplateView;
}

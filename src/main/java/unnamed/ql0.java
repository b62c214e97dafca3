package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * A palette's parts: the colour filter {@code b}, the default filter {@code a} and the swatch
 * {@code c}.
 */
public final class ql0 {

    /**
     * Decides whether a colour may become a swatch.
     */
    public interface b {
        boolean a(int rgb, float[] hsl);
    }

    /**
     * Leaves out the colours close to black or white.
     */
    public static final b a = (rgb, hsl) -> hsl[2] > 0.05F && hsl[2] < 0.95F;

    /**
     * A colour of the image ({@code d}, opaque RGB) and how many pixels have it ({@code e}).
     */
    public static final class c {
        public final int d;
        public final int e;

        public c(int rgb, int population) {
            d = rgb;
            e = population;
        }

        /**
         * Hue (0..360), saturation and lightness (0..1).
         */
        public float[] b() {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(d, hsl);
            return hsl;
        }
    }
}

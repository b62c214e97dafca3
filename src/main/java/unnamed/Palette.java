package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * A palette's parts: the colour filter, the default filter and the swatch.
 */
public final class Palette {

    /**
     * Decides whether a colour may become a swatch.
     */
    public interface Filter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /**
     * Leaves out the colours close to black or white.
     */
    public static final Filter DEFAULT_FILTER = (rgb, hsl) -> hsl[2] > 0.05F && hsl[2] < 0.95F;

    /**
     * A colour of the image (opaque RGB) and how many pixels have it.
     */
    public static final class Swatch {
        public final int rgb;
        public final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        /**
         * Hue (0..360), saturation and lightness (0..1).
         */
        public float[] getHsl() {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(rgb, hsl);
            return hsl;
        }
    }
}

package unnamed;

/**
 * A palette target: the saturation range and lightness range (minimum, ideal,
 * maximum) that a swatch must lie in, and the weights of saturation, lightness and
 * population in a swatch's score. The six targets are the light, normal and dark vibrant and muted
 * colours.
 */
public final class PaletteTarget {

    /** Light vibrant. */
    public static final PaletteTarget LIGHT_VIBRANT = new PaletteTarget(new float[]{0.35F, 1F, 1F}, new float[]{0.55F, 0.74F, 1F});
    /** Vibrant. */
    public static final PaletteTarget VIBRANT = new PaletteTarget(new float[]{0.35F, 1F, 1F}, new float[]{0.3F, 0.5F, 0.7F});
    /** Dark vibrant. */
    public static final PaletteTarget DARK_VIBRANT = new PaletteTarget(new float[]{0.35F, 1F, 1F}, new float[]{0F, 0.26F, 0.45F});
    /** Light muted. */
    public static final PaletteTarget LIGHT_MUTED = new PaletteTarget(new float[]{0F, 0.3F, 0.4F}, new float[]{0.55F, 0.74F, 1F});
    /** Muted. */
    public static final PaletteTarget MUTED = new PaletteTarget(new float[]{0F, 0.3F, 0.4F}, new float[]{0.3F, 0.5F, 0.7F});
    /** Dark muted. */
    public static final PaletteTarget DARK_MUTED = new PaletteTarget(new float[]{0F, 0.3F, 0.4F}, new float[]{0F, 0.26F, 0.45F});

    public final float[] saturationTargets;
    public final float[] lightnessTargets;
    public final float[] weights = {0.24F, 0.52F, 0.24F};

    public PaletteTarget(float[] saturation, float[] lightness) {
        saturationTargets = saturation;
        lightnessTargets = lightness;
    }
}

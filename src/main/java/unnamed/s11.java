package unnamed;

/**
 * A palette target: the saturation range {@code a} and lightness range {@code b} (minimum, ideal,
 * maximum) that a swatch must lie in, and the weights {@code c} of saturation, lightness and
 * population in a swatch's score. The six targets are the light, normal and dark vibrant and muted
 * colours.
 */
public final class s11 {

    /** Light vibrant. */
    public static final s11 d = new s11(new float[]{0.35F, 1F, 1F}, new float[]{0.55F, 0.74F, 1F});
    /** Vibrant. */
    public static final s11 e = new s11(new float[]{0.35F, 1F, 1F}, new float[]{0.3F, 0.5F, 0.7F});
    /** Dark vibrant. */
    public static final s11 f = new s11(new float[]{0.35F, 1F, 1F}, new float[]{0F, 0.26F, 0.45F});
    /** Light muted. */
    public static final s11 g = new s11(new float[]{0F, 0.3F, 0.4F}, new float[]{0.55F, 0.74F, 1F});
    /** Muted. */
    public static final s11 h = new s11(new float[]{0F, 0.3F, 0.4F}, new float[]{0.3F, 0.5F, 0.7F});
    /** Dark muted. */
    public static final s11 i = new s11(new float[]{0F, 0.3F, 0.4F}, new float[]{0F, 0.26F, 0.45F});

    public final float[] a;
    public final float[] b;
    public final float[] c = {0.24F, 0.52F, 0.24F};

    public s11(float[] saturation, float[] lightness) {
        a = saturation;
        b = lightness;
    }
}

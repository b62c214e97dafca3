/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the screen orientation an app open ad is made for. */
package unnamed;

public class AdOrientation {
    public final int orientation;

    public AdOrientation(int orientation) {
        this.orientation = orientation;
    }
}

/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the format of an ad. */
package unnamed;

public class AdSizeInfo {
    public final String format;

    public AdSizeInfo(String format) {
        this.format = format;
    }

    public static AdSizeInfo forAppOpen() {
        return new AdSizeInfo("app_open");
    }
}

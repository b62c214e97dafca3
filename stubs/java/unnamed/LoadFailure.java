/* Part of the Google Mobile Ads stand-in (no network, plain ads only): why an ad did not load. */
package unnamed;

public class LoadFailure {
    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

package unnamed;

import android.os.Bundle;

/**
 * Part of the plain Google Mobile Ads stand-in: why an ad failed to load or to show.
 */
public class AdLoadError {

    public final int code;
    public final String message;
    public final String domain;

    public AdLoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** Returns the error in the form that is handed to a listener. */
    public Bundle toResponse() {
        Bundle response = new Bundle();
        response.putInt("code", code);
        response.putString("message", message);
        response.putString("domain", domain);
        return response;
    }
}

package unnamed;

import android.util.Log;

/**
 * Part of the plain Google Mobile Ads stand-in: the ads code's log, under the tag "Ads".
 */
public final class AdLog {

    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}

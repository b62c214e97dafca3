package unnamed;

import android.os.Build;

/**
 * Settings of the ads code.
 */
public final class AdConfig {

    /** The platform version the ads code runs on. */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private AdConfig() {
    }
}

package unnamed;

/**
 * Whether the user has Pro, as saved after a successful payment.
 */
public class PremiumHelper {

    public static boolean isPremium() {
        return PrefsManager.prefs.getBoolean("isPro", false);
    }
}

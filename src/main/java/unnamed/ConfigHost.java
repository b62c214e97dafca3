package unnamed;

/**
 * Holds the app's config flags.
 */
public final class ConfigHost {

    public static final ConfigHost instance = new ConfigHost();

    public final FlagRegistry flags = new FlagRegistry();
}

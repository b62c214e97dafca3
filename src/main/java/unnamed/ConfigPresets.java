package unnamed;

/**
 * The config presets.
 */
public class ConfigPresets {
    public static final ConfigPresets standard = new ConfigPresets();
}

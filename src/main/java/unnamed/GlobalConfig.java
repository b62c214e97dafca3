package unnamed;

/**
 * The config preset in force.
 */
public class GlobalConfig {
    public static ConfigPresets current;
}

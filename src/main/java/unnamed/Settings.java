package unnamed;

/**
 * Settings of a service that handles messages.
 */
public class Settings {
}

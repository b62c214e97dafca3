package unnamed;

/**
 * A config flag; it reads as its default until a value is set for it.
 */
public final class ConfigFlag<T> {

    public final T defaultValue;

    public ConfigFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}

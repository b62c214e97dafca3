package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The known config flags, and the values set for them.
 */
public final class FlagRegistry {

    /** Whether a closed app open ad is reported through the event reporter rather than a ping. */
    public static final ConfigFlag<Boolean> adClosedFlag = new ConfigFlag<>(false);

    public final Map<ConfigFlag<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(ConfigFlag<T> flag) {
        return values.containsKey(flag) ? (T) values.get(flag) : flag.defaultValue;
    }
}

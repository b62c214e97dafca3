package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A set of parameters that is sent once it is filled.
 */
public final class Ping {

    public final Map<String, String> params = new HashMap<>();
    private final Consumer<Map<String, String>> sender;

    public Ping(Consumer<Map<String, String>> sender) {
        this.sender = sender;
    }

    public void addInfo(Map<String, String> info) {
        params.putAll(info);
    }

    public void send() {
        sender.accept(params);
    }
}

package unnamed;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Makes pings that hand their parameters to one sender.
 */
public final class PingFactory {

    public final Consumer<Map<String, String>> sender;

    public PingFactory(Consumer<Map<String, String>> sender) {
        this.sender = sender;
    }

    public Ping newPing() {
        return new Ping(sender);
    }
}

package unnamed;

/**
 * Handles incoming messages.
 */
public interface MessageListener {

    void handle(Object message);
}

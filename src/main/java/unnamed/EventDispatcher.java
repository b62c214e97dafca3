package unnamed;

/**
 * Holds the listener that is told of size changes.
 */
public class EventDispatcher {

    public OnSizeChangeListener sizeListener;
}

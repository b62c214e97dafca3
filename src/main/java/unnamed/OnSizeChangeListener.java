package unnamed;

/**
 * A listener that an {@link EventDispatcher} holds for size changes.
 */
public interface OnSizeChangeListener {
}

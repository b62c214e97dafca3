package unnamed;

/**
 * A size change listener that takes the new width and height.
 */
public interface SizeChangeCallback extends OnSizeChangeListener {

    void onSizeChanged(int width, int height);
}

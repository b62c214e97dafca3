/*
 * A Runnable that passes a fixed width and height to the owner's size listener when run; it reads
 * the listener at run time and does nothing if none is set.
 */
package unnamed;

public final class ListenerNotifier implements Runnable {

    public final int width;
    public final int height;

    public final EventDispatcher owner;

    @Override
    public final void run() {

        OnSizeChangeListener listener = owner.sizeListener;
        if (listener != null) {
            ((SizeChangeCallback) listener).onSizeChanged(width, height);
        }
    }

    public ListenerNotifier(EventDispatcher owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }
}

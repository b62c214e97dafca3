package unnamed;

/**
 * Makes the views of components.
 */
public final class ViewFactory {

    private ViewFactory() {
    }

    /** Stands between a presenter and the view factory. */
    public static class Mediator {
    }
}

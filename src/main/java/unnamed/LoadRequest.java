package unnamed;

/**
 * A request whose parameters carry the value to hand to a session's delegate.
 */
public final class LoadRequest {

    public final Params params = new Params();

    public static final class Params {
        /** Null when there is nothing to hand on. */
        public Object value;
    }
}

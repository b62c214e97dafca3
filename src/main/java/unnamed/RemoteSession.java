package unnamed;

import java.util.function.Function;

/**
 * A session with a remote side; its delegate, when set, takes the values of finished requests.
 */
public class RemoteSession {

    public Function<Object, ?> delegate;

    public Function<Object, ?> getDelegate() {
        return delegate;
    }
}

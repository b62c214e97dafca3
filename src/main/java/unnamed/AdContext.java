package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What is known of a shown ad: the details of the response it came in.
 */
public final class AdContext {

    public final Response response = new Response();

    public static final class Response {
        public final Map<String, String> details = new HashMap<>();
    }
}

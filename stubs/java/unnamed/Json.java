/*
 * Stand-in for a Firebase Realtime Database indexed node: a node with its children in key order.
 */
package unnamed;

public class Json {
    public final JsonElement node;

    private Json(JsonElement node) {
        this.node = node;
    }

    public static Json from(JsonElement node) {
        return new Json(node);
    }
}

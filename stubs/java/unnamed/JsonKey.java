/*
 * Stand-in for a Firebase Realtime Database child key.
 */
package unnamed;

public class JsonKey {
    public final String name;

    public JsonKey(String name) {
        this.name = name;
    }
}

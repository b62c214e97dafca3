/*
 * Stand-in for a Firebase Realtime Database reference: a path in the ConfigManager JSON tree.
 */
package unnamed;

public class JsonObject {

    public final ConfigManager database;
    /**
     * "" for the root, else "/a/b".
     */
    public final String path;

    JsonObject(ConfigManager database, String path) {
        this.database = database;
        this.path = path;
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public JsonObject child(String name) {
        return new JsonObject(database, path + "/" + name);
    }

    public void addListener(ConfigManager.ValueListener listener) {
        database.addListener(this, listener);
    }

    public void setValue(Object value) {
        database.setValue(this, value);
    }
}

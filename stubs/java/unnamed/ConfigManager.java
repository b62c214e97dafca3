/*
 * Stand-in for the Firebase Realtime Database: an in-process JSON tree. The tree is read once from
 * the asset "database.json", or from the file that the system property "database.file" names.
 * Listeners of a path are called with its snapshot when added and after each write under it.
 */
package unnamed;

import android.app.ActivityThread;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {

    private static ConfigManager instance;

    public final JsonElement root;
    private final Map<String, List<ValueListener>> listeners = new HashMap<>();

    private ConfigManager(JsonElement root) {
        this.root = root;
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager(new JsonElement(read()));
        }
        return instance;
    }

    private static JSONObject read() {
        String file = System.getProperty("database.file");
        try (InputStream in = file != null ? new FileInputStream(file)
                : ActivityThread.currentApplication().getAssets().open("database.json")) {
            return (JSONObject) new JSONTokener(new String(in.readAllBytes(), "UTF-8")).nextValue();
        } catch (Exception e) {
            throw new IllegalStateException("database stand-in: cannot read its data", e);
        }
    }

    /**
     * Any path is used as given, unlike Firebase, which throws on keys containing '.', '#', '$',
     * '[' or ']'.
     */
    public JsonObject getReference(String path) {
        JsonObject reference = new JsonObject(this, "");
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                reference = reference.child(name);
            }
        }
        return reference;
    }

    synchronized void addListener(JsonObject reference, ValueListener listener) {
        List<ValueListener> list = listeners.get(reference.path);
        if (list == null) {
            listeners.put(reference.path, list = new ArrayList<>());
        }
        list.add(listener);
        // The listener runs at once on the calling thread while the lock is held, whereas Firebase
        // posts callbacks to the main thread.
        listener.onDataChange(snapshot(reference));
    }

    synchronized void setValue(JsonObject reference, Object value) {
        root.put(reference.path.substring(1).split("/"), value);
        for (Map.Entry<String, List<ValueListener>> entry : listeners.entrySet()) {
            String path = entry.getKey();
            if (reference.path.startsWith(path + "/") || reference.path.equals(path) || path.startsWith(reference.path + "/")) {
                for (ValueListener listener : new ArrayList<>(entry.getValue())) {
                    listener.onDataChange(snapshot(new JsonObject(this, path)));
                }
            }
        }
    }

    PostGroup snapshot(JsonObject reference) {
        JsonElement node = root;
        for (String name : reference.path.substring(1).split("/")) {
            if (!name.isEmpty()) {
                node = node.getChild(new JsonKey(name));
            }
        }
        return new PostGroup(reference, Json.from(node));
    }

    /**
     * Receives the snapshot of a reference's path.
     */
    public interface ValueListener {
        /**
         * There is no onCancelled, so a listener never hears of a failed read.
         */
        void onDataChange(PostGroup snapshot);
    }
}

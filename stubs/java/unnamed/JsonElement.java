/*
 * Stand-in for a Firebase Realtime Database node: a value of the JSON tree (an object, a string,
 * a number or a boolean), or an empty node where nothing is stored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonElement {

    /**
     * A JSONObject, a plain value, or null for an empty node.
     */
    public final Object value;

    public JsonElement(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public JsonElement getChild(JsonKey key) {
        return new JsonElement(value instanceof JSONObject ? ((JSONObject) value).opt(key.name) : null);
    }

    /**
     * The child keys, sorted as plain strings.
     */
    public List<String> keys() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        Collections.sort(keys);
        return keys;
    }

    /**
     * The value as plain Java: a Map for an object, else the value itself.
     */
    public Object toJava() {
        if (!(value instanceof JSONObject)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : keys()) {
            map.put(key, getChild(new JsonKey(key)).toJava());
        }
        return map;
    }

    void put(String[] path, Object newValue) {
        try {
            JSONObject node = (JSONObject) value;
            for (int i = 0; i < path.length - 1; i++) {
                JSONObject next = node.optJSONObject(path[i]);
                if (next == null) {
                    node.put(path[i], next = new JSONObject());
                }
                node = next;
            }
            node.put(path[path.length - 1], newValue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

/*
 * Stand-in for Firebase Remote Config: values are the in-app defaults, read from an XML resource
 * of <entry><key>..</key><value>..</value></entry> items; there is no server to fetch from.
 */
package unnamed;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigStore {
    private static RemoteConfigStore instance;
    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized RemoteConfigStore getInstance() {
        if (instance == null) {
            instance = new RemoteConfigStore();
        }
        return instance;
    }

    public void setDefaults(int xmlResource) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResource)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("remote config stand-in: cannot read the defaults", e);
        }
    }

    /**
     * The value of the key, or "" when it has none.
     */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}

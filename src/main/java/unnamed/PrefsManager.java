package unnamed;

import android.content.SharedPreferences;

/**
 * The app's shared preferences, opened once by AppController.
 */
public class PrefsManager {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }
}

package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The app's open screens, and the values that the start screen's config hands to the others.
 */
public class ActivityStack {

    /**
     * While set, no app open ad is shown when the app comes to the foreground.
     */
    public static boolean appOpenBlocked = false;

    private static ActivityStack instance;

    public final ArrayList<Activity> activities = new ArrayList<>();
    public Activity currentActivity;
    public String nativeAdUnitId;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}

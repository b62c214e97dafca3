package unnamed;

import android.os.Bundle;

/**
 * Receives each named event together with its parameters as it occurs.
 */
public interface AnalyticsEventListener {

    /**
     * Invoked when an event occurs.
     *
     * @param eventName   The name of the event that occurred.
     * @param eventParams The parameters associated with the event.
     */
    void onEvent(String eventName, Bundle eventParams);
}

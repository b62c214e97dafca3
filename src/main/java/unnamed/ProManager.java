package unnamed;

import android.app.Activity;

import com.obreno.flyermaker.postermaker.common.AppController;

/**
 * Turns on what Pro gives once a payment has succeeded.
 */
public class ProManager {

    public static void activatePro(Activity activity) {
        AppController.isAdFree = true;
    }
}

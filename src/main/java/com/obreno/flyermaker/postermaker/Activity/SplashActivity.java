package com.obreno.flyermaker.postermaker.Activity;

/**
 * The splash screen's state. No splash screen is started, so it is never active.
 */
public class SplashActivity {

    public static class State {
        /**
         * While set, no app open ad is shown when the app comes to the foreground.
         */
        public static boolean isActive = false;
    }
}

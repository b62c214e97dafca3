package com.obreno.flyermaker.postermaker.common;

import android.app.Activity;
import android.util.Log;

import java.util.Objects;

import unnamed.AdLoadError;
import unnamed.FullScreenAdCallback;

/**
 * Clears the shown app open ad and loads the next one once it is dismissed or fails to show.
 */
public class AdFullScreenCallback extends FullScreenAdCallback {

    /**
     * The manager whose ad and flags this callback resets. The activity is reused as the context
     * for the next load.
     */
    public final AppController.AppOpenAdManager appOpenAdManager;
    public final AppController.AppOpenAdListener callback;
    public final Activity activity;

    public AdFullScreenCallback(AppController.AppOpenAdManager appOpenAdManager, AppController.AppOpenAdListener callback, Activity activity) {
        this.appOpenAdManager = appOpenAdManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        // Set the ad reference to null so you don't show the ad a second time.
        appOpenAdManager.ad = null;
        appOpenAdManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        Objects.requireNonNull(callback);
        // ad and isShowingAd must be cleared first, because loadAd returns at once while an
        // unexpired ad is still set.
        appOpenAdManager.loadAd(activity);
        AppController.adShowing = false;
    }

    @Override
    public void onAdFailedToShow(AdLoadError adError) {
        // Set the ad reference to null so you don't show the ad a second time.
        appOpenAdManager.ad = null;
        appOpenAdManager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);
        Objects.requireNonNull(callback);
        appOpenAdManager.loadAd(activity);
        AppController.adShowing = false;
    }

    @Override
    public void onAdShown() {
        // Showing changes no state. Cleanup happens only on dismissal or failure to show.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}

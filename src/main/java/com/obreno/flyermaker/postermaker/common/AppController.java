/*
 * Sets up app-wide state when the process starts and drives the app open ad. onCreate stores the
 * singleton, opens two preference files, creates a random user id once, reads the premium flag,
 * starts the ads SDK and registers this object for activity and process lifecycle events. Each
 * activity start updates currentActivity, and each process ON_START calls onMoveToForeground,
 * which either shows a ready ad on that activity or asks AppOpenAdManager to load one. After the
 * ad closes or fails to show, AdFullScreenCallback clears the manager's ad and showing flag and
 * starts the next load.
 */
package com.obreno.flyermaker.postermaker.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.core.util.Preconditions;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obreno.flyermaker.postermaker.Activity.SetProfileActivity;
import com.obreno.flyermaker.postermaker.Activity.SplashActivity;
import com.obreno.flyermaker.postermaker.R;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import unnamed.ActivityStack;
import unnamed.AdClientRegistry;
import unnamed.AdLoadError;
import unnamed.AdLog;
import unnamed.AdManagerFactory;
import unnamed.AdManagerLoader;
import unnamed.AdOrientation;
import unnamed.AdRequestConfig;
import unnamed.AdRequestOptions;
import unnamed.AdSizeInfo;
import unnamed.AdapterFactory;
import unnamed.AdsSdk;
import unnamed.ConfigPresets;
import unnamed.GlobalConfig;
import unnamed.InitCompleteListener;
import unnamed.InitStatus;
import unnamed.LifecycleListener;
import unnamed.LoadCallbackBridge;
import unnamed.OpenAd;
import unnamed.PrefsManager;
import unnamed.PremiumHelper;
import unnamed.RemoteAdManager;
import unnamed.RemoteConfigStore;
import unnamed.RequestConverter;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks, LifecycleListener {


    /**
     * Assigned in onCreate, so it stays null until the Application has been created.
     */
    public static AppController instance;
    /**
     * Last started activity, used as the host for showing and loading ads; onActivityStarted
     * leaves it unchanged while an ad is showing.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Set to true just before an ad is shown and back to false by AdFullScreenCallback when the ad
     * is dismissed or fails to show.
     */
    public static boolean adShowing = false;
    /**
     * True for Pro users: no ads are shown.
     */
    public static boolean isAdFree;
    public RemoteConfigStore remoteConfig;


    @Override
    public void onCreate() {
        super.onCreate();


        instance = this;

        // A VM policy built from a fresh builder with nothing added replaces whatever VM policy
        // was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The editor is taken once and shared through PrefsManager.
        PrefsManager.editor = (PrefsManager.prefs = getSharedPreferences("SharedPref", MODE_PRIVATE)).edit();
        // The saved business profile, which the screens read through SetProfileActivity's statics.
        SetProfileActivity.prefsEditor = (SetProfileActivity.prefs = getSharedPreferences("MyPref", MODE_PRIVATE)).edit();
        // The user's id in the database (FestivalPostMaker/User/<id>) is made once.
        if (!PrefsManager.prefs.contains("id")) {
            // The contains check makes this run only on first launch; apply saves the random UUID
            // without waiting for the write to finish.
            PrefsManager.editor.putString("id", UUID.randomUUID().toString()).apply();
        }
        // Read once here; nothing in this class sets it again.
        isAdFree = PremiumHelper.isPremium();

        registerActivityLifecycleCallbacks(this);

        GlobalConfig.current = ConfigPresets.standard;

        remoteConfig = RemoteConfigStore.getInstance();
        // The init result is not used; the completion listener is empty.
        AdsSdk.getInstance().initialize(this,null,new InitCompleteListener() {
            @Override
            public void onInitComplete(InitStatus initStatus) {

            }
        });
        // Registers this object with the process lifecycle; ON_START reaches onMoveToForeground
        // through AppController_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);


    }


    /**
     * Called when moved to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if (!SplashActivity.State.isActive && !ActivityStack.appOpenBlocked) {
            AppOpenAdManager manager = this.appOpenAdManager;
            Activity activity = this.currentActivity;
            // AppOpenAdCallback ignores the manager and declares no methods; it only gives
            // AdFullScreenCallback a non-null listener.
            AppOpenAdCallback onShowAdCompleteListener = new AppOpenAdCallback(manager);
            if (manager.isShowingAd) {
                // If the app open ad is already showing, do not show the ad again.
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!manager.isAdAvailable()) {
                // If the app open ad is not available yet, load the ad.
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // loadAd returns at once while a load is running, so repeated foregrounds do not
                // stack requests.
                manager.loadAd(activity);
            } else {
                adShowing = true;
                Log.d("AppOpenAdManager", "Will show ad.");
                // The callback has to be set before show, so that dismissal or a show failure
                // resets the flags and loads the next ad.
                manager.ad.setCallback(new AdFullScreenCallback(manager, onShowAdCompleteListener, activity));
                // Set before show, so onActivityStarted stops replacing currentActivity while the
                // ad is on screen.
                manager.isShowingAd = true;
                manager.ad.show(activity);
            }
        } else {
            // While the splash screen is active or app open ads are blocked, nothing is shown and
            // the ad is only preloaded for a later foreground.
            appOpenAdManager.loadAd(currentActivity);
        }
    }


    /**
     * Inner class that loads app open ads and keeps track of their state.
     */
    public class AppOpenAdManager {

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        public long loadTime = 0L;
        /**
         * Blocks a second request while one is running; cleared by either load callback or by a
         * RemoteException.
         */
        public boolean isLoading = false;
        public OpenAd ad = null;
        public boolean isShowingAd = false;


        /**
         * Check if ad exists and was loaded less than four hours ago.
         */
        public final boolean isAdAvailable() {
            // The ad counts for 14,400,000 ms after it loaded: loaded at 10,000 it is available at
            // 14,409,999 but not at 14,410,000.
            return ad != null && new Date().getTime() - loadTime < 14400000L;
        }


        /**
         * Starts one asynchronous app open ad request; the result reaches loadCallback, which
         * stores the ad and its load time for isAdAvailable.
         */
        public final void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            AdRequestOptions requestBuilder = new AdRequestOptions();
            requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestConfig request = new AdRequestConfig(requestBuilder);

            // The unit id is read from the remote config key adm_appopen on each load, so a
            // changed value applies from the next request.
            String id = remoteConfig.getString("adm_appopen");

            OpenAd.LoadCallback loadCallback =
                    new OpenAd.LoadCallback() {
                        @Override
                        public void onLoaded(Object loadedAd) {
                            // Storing the ad and a new loadTime starts a fresh four-hour window in
                            // isAdAvailable.
                            ad = (OpenAd) loadedAd;
                            isLoading = false;
                            loadTime = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onLoadFailed(AdLoadError loadAdError) {
                            // Only the flag is cleared; ad stays null, so the next foreground
                            // tries to load again.
                            isLoading = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
                        }
                    };
            // A null context throws NullPointerException with the given message.
            Preconditions.checkNotNull(context, "Context cannot be null.");
            AdapterFactory adapterFactory = new AdapterFactory();
            RequestConverter converter = RequestConverter.DEFAULT;
            try {
                AdSizeInfo adSize = AdSizeInfo.forAppOpen();
                AdManagerFactory managerFactory = AdClientRegistry.instance.managerFactory;
                Objects.requireNonNull(managerFactory);
                RemoteAdManager adManager = new AdManagerLoader(managerFactory, context, adSize, id, adapterFactory).create(context, false);
                AdOrientation orientation = new AdOrientation(1);
                // When create returns null, no request is sent.
                if (adManager != null) {
                    adManager.setOrientation(orientation);
                    adManager.setLoadListener(new LoadCallbackBridge(loadCallback, id));
                    adManager.requestAd(converter.convert(context, request));
                }
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
                isLoading = false;
            }
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, a started activity is not recorded, so currentActivity keeps the
        // activity from before the ad.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Declares no methods; AdFullScreenCallback only checks that an instance is non-null.
     */
    public interface AppOpenAdListener {
    }
}

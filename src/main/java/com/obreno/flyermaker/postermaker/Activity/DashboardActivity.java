/*
 * Sets up the home screen. onCreate first requests a native ad through a remote ad-loader builder,
 * then wires the navigation drawer, its toolbar toggle and a bottom navigation bar that swaps
 * fragments in R.id.frameLayout. The ad setup registers a native-ad callback and an ad-event
 * callback, both built around the object from ActivityStack.getInstance(). If building fails it
 * falls back to a loader over EmptyAdLoader, so the load request is always issued. onResume shows
 * or hides the ad placeholder from AppController.isAdFree, and Back only sends the task to the
 * background.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;

import unnamed.ActivityStack;
import unnamed.AdClientRegistry;
import unnamed.AdEventCallback;
import unnamed.AdListenerWrapper;
import unnamed.AdLoaderBuilderCall;
import unnamed.AdLoaderBuilderRemote;
import unnamed.AdLoaderFactory;
import unnamed.AdLog;
import unnamed.AdRequestConfig;
import unnamed.AdRequestOptions;
import unnamed.BaseActivity;
import unnamed.DrawerMenuListener;
import unnamed.DrawerToggle;
import unnamed.EmptyAdLoader;
import unnamed.EmptyLoaderBinder;
import unnamed.MyPostsFragment;
import unnamed.MediationAdapterProvider;
import unnamed.NativeAdListenerWrapper;
import unnamed.NativeAdLoadedCallback;
import unnamed.NativeAdLoader;
import unnamed.PostsFragment;
import unnamed.RemoteCall;
import unnamed.RequestConverter;

public class DashboardActivity extends BaseActivity {

    public NavigationView navigationView;
    public DrawerLayout drawerLayout;

    public Activity activity;

    /**
     * Static, so other classes can reach the bar without an instance; each onCreate replaces it
     * with the newly inflated view.
     */
    public static BottomNavigationView bottomNavigationView;

    @Override
    public void onBackPressed() {
        // The task moves to the background instead of this activity finishing, so Back never
        // leaves the dashboard for an earlier screen in the task.
        moveTaskToBack(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        activity = this;
        // The object from getInstance supplies the native ad unit id and is handed to both ad
        // callbacks below.
        ActivityStack nativeAdClass = ActivityStack.getInstance();

        String adUnitId = nativeAdClass.nativeAdUnitId;
        AdLoaderFactory loaderFactory = AdClientRegistry.instance.loaderFactory;
        MediationAdapterProvider adapterProvider = new MediationAdapterProvider();
        RemoteCall<AdLoaderBuilderRemote> builderCall =
                new AdLoaderBuilderCall(loaderFactory, this, adUnitId, adapterProvider);
        AdLoaderBuilderRemote loaderBuilder = builderCall.execute(this, false);

        NativeAdLoadedCallback nativeAdCallback = new NativeAdLoadedCallback(nativeAdClass, this);
        // Each listener is registered in its own try, so a RemoteException from one only logs a
        // warning and the other is still attempted.
        try {
            loaderBuilder.addNativeAdListener(new NativeAdListenerWrapper(nativeAdCallback));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }
        AdEventCallback adEventCallback = new AdEventCallback(nativeAdClass);
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adEventCallback));
        } catch (RemoteException e) {
            AdLog.warn("Failed to set AdListener.", e);
        }
        NativeAdLoader adLoader;
        // If build() fails, a loader over EmptyAdLoader is used instead, so adLoader is always
        // assigned and the loadAd call below still runs.
        try {
            adLoader = new NativeAdLoader(this, loaderBuilder.build(), RequestConverter.DEFAULT);
        } catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            EmptyLoaderBinder emptyBinder = new EmptyLoaderBinder();
            adLoader = new NativeAdLoader(this, new EmptyAdLoader(emptyBinder), RequestConverter.DEFAULT);
        }

        AdRequestOptions requestOptions = new AdRequestOptions();
        requestOptions.testDevices.add("YOUR_TEST_DEVICE_ID");
        AdRequestConfig adRequest = new AdRequestConfig(requestOptions);
        try {
            // The request is converted with the loader's own context and converter; a failure here
            // is only logged, and the rest of the screen setup continues.
            adLoader.remoteLoader.loadAd(adLoader.requestConverter.convert(adLoader.context, adRequest));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }

        navigationView = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawerLayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        DrawerToggle actionBarDrawerToggle = new DrawerToggle(
                activity,
                drawerLayout,
                toolbar,
                R.string.openDrawer,
                R.string.closeDrawer);

        // Registered as a drawer listener so the toggle receives the drawer's events; the lines
        // below set its initial state once.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Sync the toggle indicator with the current state of the start drawer
        DrawerLayout toggleDrawer = actionBarDrawerToggle.drawerLayout;
        // A missing start drawer counts as closed, giving position 0.0.
        if (toggleDrawer.isDrawerOpen(GravityCompat.START)) {
            actionBarDrawerToggle.setPosition(1.0F);
        } else {
            actionBarDrawerToggle.setPosition(0.0F);
        }
        DrawerArrowDrawable arrowDrawable = actionBarDrawerToggle.arrowDrawable;
        DrawerLayout indicatorDrawer = actionBarDrawerToggle.drawerLayout;
        // The description names what the button will do next: with the start drawer open it gets
        // closeDrawerDescription, with it closed openDrawerDescription.
        int descriptionRes = indicatorDrawer.isDrawerOpen(GravityCompat.START)
                ? actionBarDrawerToggle.closeDrawerDescription
                : actionBarDrawerToggle.openDrawerDescription;
        // warnedMissingIcon is set after logging, so this warning is written at most once per
        // toggle.
        if (!actionBarDrawerToggle.warnedMissingIcon && !actionBarDrawerToggle.delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            actionBarDrawerToggle.warnedMissingIcon = true;
        }
        actionBarDrawerToggle.delegate.setIndicator(arrowDrawable, descriptionRes);

        toolbar.setTitle(getResources().getString(R.string.app_name));

        navigationView.setNavigationItemSelectedListener(new DrawerMenuListener(activity));

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any item other than menuHome shows MyPostsFragment; each selection creates a new
                // fragment and replaces the current one.
                Fragment fragment = item.getItemId() == R.id.menuHome ? new PostsFragment() : new MyPostsFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
                return true;
            }
        });
        // Selecting menuHome here goes through the listener above, which puts PostsFragment in the
        // frame at startup.
        bottomNavigationView.setSelectedItemId(R.id.menuHome);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the privacy-policy item starts a screen, yet true is returned for every item,
        // marking each as handled.
        if (item.getItemId() == R.id.menuPrivacyPolicy) {
            startActivity(new Intent(activity, PrivacyActivity.class));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so a change to AppController.isAdFree while away is reflected
        // when the user returns.
        if (!AppController.isAdFree) {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);
        } else if (AppController.isAdFree) {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);
        }

    }
}

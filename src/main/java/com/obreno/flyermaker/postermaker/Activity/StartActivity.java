/*
 * Serves as the entry screen. onCreate starts ad setup, registers a configuration listener on the
 * "FestivalPostMaker" reference and shows the Get Started button after three seconds. Tapping the
 * button asks for storage permissions through Dexter and opens DashboardActivity once all of them
 * are granted. On Android 10 (Q) and below both read and write storage are requested, and above Q
 * only read storage. If any permission is permanently denied, a dialog offers to open the app
 * settings. Leaving the screen takes two back presses within two seconds.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obreno.flyermaker.postermaker.R;

import java.util.List;
import java.util.Objects;

import unnamed.ConfigManager;
import unnamed.BaseActivity;
import unnamed.ConfigCallback;
import unnamed.GoToSettingsListener;
import unnamed.CancelListener;
import unnamed.AdHelper;
import unnamed.StartConfigListener;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public Activity activity;
    public Button startButton;
    public Intent dashboardIntent;

    /**
     * Static and given the activity explicitly so the anonymous Dexter listeners can call it; both
     * buttons get listeners built with this same activity.
     */
    public static void showSettingsDialog(StartActivity activity) {
        // A null activity fails here with NullPointerException before any dialog is built.
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        GoToSettingsListener goToSettingsListener = new GoToSettingsListener(activity);
        builder.setPositiveButton("GOTO SETTINGS", goToSettingsListener);
        CancelListener cancelListener = new CancelListener(activity);
        builder.setNegativeButton("Cancel", cancelListener);
        builder.create().show();
    }

    /**
     * Set by the first back press and reset to false by a delayed task two seconds later.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press inside the two-second window is handed on to backDispatcher instead of
        // showing the toast again.
        if (backPressedOnce) {
            backDispatcher.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Main-looper handler, so the reset runs on the UI thread. For example, presses at 0 s and
        // 1.5 s are passed on, while presses at 0 s and 2.5 s show the toast twice.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        activity = this;

        // The listener holds this activity and is wrapped in a ConfigCallback before it is
        // attached to the configuration reference.
        StartConfigListener startHandler = new StartConfigListener(this);

        AdHelper.init(activity);

        ConfigManager.getInstance().getReference("FestivalPostMaker").addListener(new ConfigCallback(startHandler));

        startButton = findViewById(R.id.btnGetStart);

        // Hidden at first, so no permission request or dashboard launch can begin before the 3000
        // ms delay below.
        startButton.setVisibility(View.GONE);

        // new Handler() binds to the looper of the calling thread, which in onCreate is the main
        // thread, so the view change is allowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startButton.setVisibility(View.VISIBLE);
            }
        }, 3000);

        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnGetStart) {
            // Q is API level 29, so API 29 and lower take this branch with both storage
            // permissions.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues at once without showing a rationale, so the system
                                // prompt appears directly.
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // This screen is not finished after the launch, so back from the
                                // dashboard returns here.
                                if (report.areAllPermissionsGranted()) {
                                    try {
                                        dashboardIntent = new Intent(activity, DashboardActivity.class);
                                        startActivity(dashboardIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showSettingsDialog(StartActivity.this);
                                }
                            }
                        }).
                        withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Toast.makeText(StartActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .onSameThread()
                        .check();
            } else {

                // Above Q only read access is requested, so the write permission never appears in
                // the report.
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // Handled the same way as the branch above: full grant opens the
                                // dashboard, and a permanent denial opens the settings dialog.
                                if (report.areAllPermissionsGranted()) {
                                    try {
                                        dashboardIntent = new Intent(activity, DashboardActivity.class);
                                        startActivity(dashboardIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showSettingsDialog(StartActivity.this);
                                }
                            }
                        }).
                        withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Toast.makeText(StartActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .onSameThread()
                        .check();
            }

        }
    }
}

/*
 * Displays one saved post image, whose file path arrives in the "path" intent extra, and offers to
 * share it. onCreate loads the path into the image view with Glide, which shows a loading
 * animation meanwhile and the launcher graphic on failure, and then routes share taps to onClick.
 * Sharing wraps the same file in a FileProvider content URI under the app's provider authority. It
 * hands that URI, with the app name and a download link as text, to the system chooser.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;

import java.io.File;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.BaseActivity;

public class PreviewActivity extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public ImageView postImage, shareButton;
    public String imagePath;

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        activity = this;
        ActivityStack.getInstance().addActivity(this);

        // The same string serves as the Glide model and as the File to share. It must therefore be
        // a local path inside a directory the FileProvider is configured for, otherwise
        // getUriForFile throws.
        imagePath = getIntent().getStringExtra("path");

        AppUtils.setupToolbar(activity, "Share Post");

        postImage = findViewById(R.id.imgPost);
        shareButton = findViewById(R.id.imgShare);

        Glide.with(activity)
                .load(imagePath)
                .fitCenter()
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                .error(R.drawable.ic_launcher_foreground)
                .into(postImage);

        shareButton.setOnClickListener(this);
    }

    public void onResume() {
        super.onResume();
        // The container is hidden while AppController.adShowing is set and shown otherwise, and
        // this is rechecked on every resume.
        if (!AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        } else if (AppController.adShowing) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgShare) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());

            File file = new File(imagePath);

            // The content URI, rather than a raw file path, is what lets the receiving app read
            // the image.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.obreno.flyermaker.postermaker.provider", file));
            startActivity(Intent.createChooser(shareIntent, "Share Image using"));


        }
    }
}

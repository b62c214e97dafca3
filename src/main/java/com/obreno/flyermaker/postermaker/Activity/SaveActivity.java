/*
 * Final step after editing: shows the edited poster handed over in the static
 * EditorActivity.postBitmap and lets the user save it, share it or go home. onCreate loads that
 * bitmap with Glide. Save and share both render postLayout to a bitmap through
 * AppUtils.getBitmapFromView, so they capture what the layout currently draws, not the original
 * bitmap. Save writes a PNG to the "Post" folder and returns to the dashboard. Share writes a JPEG
 * to ".Temp" and opens the system chooser.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obreno.flyermaker.postermaker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppUtils;
import unnamed.BaseActivity;

public class SaveActivity extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public ImageView homeButton, saveButton, shareButton, postImage;
    public RelativeLayout postLayout;
    /**
     * Reused by both paths that navigate back to the dashboard.
     */
    public Intent intent;

    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgHome) {
            intent = new Intent(activity, DashboardActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing dashboard in the back stack and
            // closes the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.imgSave) {
            FileOutputStream fos;
            Bitmap bitmap = AppUtils.getBitmapFromView(postLayout);
            String path = AppUtils.getFolderPath("Post");
            try {
                // The file name is the current time in milliseconds plus ".png", so successive
                // saves do not overwrite each other. PNG is lossless, so the quality argument has
                // no effect.
                fos = new FileOutputStream(new File(path, System.currentTimeMillis() + ".png"));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Save Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
            intent = new Intent(activity, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.imgShare) {
            FileOutputStream out;
            File file;
            Bitmap bitmap = AppUtils.getBitmapFromView(postLayout);
            // Every share uses the same file name, so the previous share image is deleted and
            // replaced each time.
            file = new File(AppUtils.getFolderPath(".Temp") + "Share.jpg");
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
                out = new FileOutputStream(file);
                // The file is written at JPEG quality 100, then flushed and closed before its URI
                // is handed to another app.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Share Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());

            file = new File(file.getAbsolutePath());

            // The FileProvider URI under the app's authority lets the receiving app read the temp
            // file.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.obreno.flyermaker.postermaker.provider", file));
            startActivity(Intent.createChooser(shareIntent, "Share Image using"));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        activity = this;

        AppUtils.setupToolbar(this, "Save & Share");

        homeButton = findViewById(R.id.imgHome);
        postLayout = findViewById(R.id.rlPost);
        postImage = findViewById(R.id.imgPost);
        saveButton = findViewById(R.id.imgSave);
        shareButton = findViewById(R.id.imgShare);

        // the edited bitmap is released once it has been shown
        Glide.with(activity)
                .asDrawable()
                .load(EditorActivity.postBitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .fitCenter()
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                .error(R.drawable.ic_launcher_foreground)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        // The static reference is cleared only on success; a failed load keeps it.
                        // Returning false from both callbacks lets Glide set the drawable or the
                        // error image on the view itself.
                        EditorActivity.postBitmap = null;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(postImage);

        homeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }
}

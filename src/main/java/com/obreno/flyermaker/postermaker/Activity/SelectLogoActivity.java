/*
 * Lets the user choose a logo, either by loading remote logo images into a grid or by picking an
 * image from storage, cropping it to a square and saving it as Logo.png. onCreate fetches items
 * under "Logo" with AppUtils.logoLetter, appending each imageUrl to imageUrls, and builds a
 * two-column grid only when loading completes. A storage pick returns with request code 3 and
 * opens CropImageActivity. Its result returns with code 203, is decoded, written to disk, and then
 * closes the screen with RESULT_OK. On each resume the ad container is shown or hidden according
 * to AppController.isAdFree.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.ActivityStack;
import unnamed.PostGroup;
import unnamed.LogoAdapter;

public class SelectLogoActivity extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    public Button selectButton;
    public Intent pickIntent;
    public RecyclerView recyclerView;
    public LogoAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Filled only by onItem, in arrival order; the adapter is handed this same list, so later
     * additions show after a notifyDataSetChanged.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_logo);
        activity = this;

        ActivityStack.getInstance().addActivity(this);

        AppUtils.setupToolbar(activity, "Logo Maker");

        selectButton = findViewById(R.id.btnSelectFromStorage);

        recyclerView = findViewById(R.id.recyclerView);

        // Hidden again in onComplete, so it stays up for the whole fetch.
        AppUtils.showProgress(activity);

        // onItem only appends to imageUrls; the layout manager and adapter are created in
        // onComplete, so the grid is empty until then.
        AppUtils.loadItems(activity, "Logo", AppUtils.logoLetter, new AppUtils.DataCallback() {
            @Override
            public void onComplete() {
                AppUtils.hideProgress();
                layoutManager = new GridLayoutManager(activity, 2);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new LogoAdapter(activity, imageUrls);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onItem(PostGroup data) {
                // Keeps the imageUrl child as text, one string per logo item.
                imageUrls.add(data.child("imageUrl").getValue().toString());
            }
        });

        selectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSelectFromStorage) {

            // Request code 3 ties this pick to the first branch of onActivityResult; the chooser
            // lets the user pick which gallery app to use.
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // Open the cropper with a fixed square aspect ratio
            CropImageOptions options = new CropImageOptions();
            options.aspectRatioX = 1;
            options.aspectRatioY = 1;
            options.fixAspectRatio = true;
            Activity activity = SelectLogoActivity.this.activity;
            options.validate();
            options.validate();
            // The cropper reads its source URI and options from a bundle stored under
            // CROP_IMAGE_EXTRA_BUNDLE. Because activity is this screen, request code 203 brings
            // the crop result back to the second branch below.
            Intent cropIntent = new Intent();
            cropIntent.setClass(activity, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            activity.startActivityForResult(cropIntent, 203);
        }
        // The ActivityResult extra is read only when an intent came back, so result stays null
        // when data is null.
        if(requestCode == 203){
            CropImage.ActivityResult result = null;
            if(data != null){
                result = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            if (resultCode == RESULT_OK) {

                Bitmap bitmap = null;
                try {
                    // If decoding throws, bitmap stays null and nothing below runs, so the screen
                    // stays open.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(bitmap != null){
                    try {
                        // Always the same file name, so each saved crop replaces the previous
                        // Logo.png; PNG is lossless, so the quality value 100 has no effect.
                        FileOutputStream out = new FileOutputStream(new File(AppUtils.getDirectory("Logo"), "Logo.png"));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Returning here skips setResult and finish, so the caller never sees
                        // RESULT_OK for a failed write.
                        return;
                    }
                    // An empty but non-null intent is returned, because SetProfileActivity accepts
                    // the result only when data is non-null.
                    activity.setResult(RESULT_OK, new Intent());
                    // The screen closes only when the crop could be decoded and saved. Otherwise
                    // the user stays here.
                    activity.finish();
                }

            } else if (resultCode == 204) {
                Objects.requireNonNull(result);
            }

        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // adapter is null until onComplete has run, so a resume before loading ends refreshes
        // nothing.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is visible unless the app is ad-free.
        if (!AppController.isAdFree) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        } else if (AppController.isAdFree) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }
    }
}

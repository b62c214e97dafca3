package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the image cropper library's crop screen (com.theartofdev.edmodo.cropper): with no
 * user interaction, crops the source image ("CROP_IMAGE_EXTRA_SOURCE" in the
 * "CROP_IMAGE_EXTRA_BUNDLE") to the largest centred rectangle of the options' aspect ratio (the
 * whole image when the ratio is not fixed), writes it as a PNG in the cache folder and returns its
 * Uri with RESULT_OK; when the image cannot be read, returns 204.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        CropImageOptions options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        Uri result = null;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            int width = image.getWidth();
            int height = image.getHeight();
            if (options.fixAspectRatio) {
                // The widest rectangle of the ratio that fits, e.g. 40x20 at 1:1 gives 20x20.
                width = Math.min(width, height * options.aspectRatioX / options.aspectRatioY);
                height = Math.min(height, width * options.aspectRatioY / options.aspectRatioX);
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                    (image.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result = Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(result != null ? RESULT_OK : 204,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(result)));
        finish();
    }
}

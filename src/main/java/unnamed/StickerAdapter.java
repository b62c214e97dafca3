/*
 * Binds each sticker's image URL into an ImageView cell with Glide. A tap loads the same URL again
 * as a bitmap, writes it to a new PNG file and finishes the activity with the file's path as the
 * result. The activity given to the constructor both loads the images and receives that result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obreno.flyermaker.postermaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A grid of stickers; a tap writes the sticker as a PNG in the .Sticker folder and returns its
 * path to the editor.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public final Activity activity;
    public final List<StickerCategory> stickers;

    public StickerAdapter(Activity activity, List<StickerCategory> stickers) {
        this.activity = activity;
        this.stickers = stickers;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The URL is captured here, so the click lambda keeps the address of this position even
        // after the holder is reused.
        String url = stickers.get(position).imageUrl;
        // The item view itself is the ImageView, as set up by item_sticker; no child lookup is
        // done.
        Glide.with(activity).load(url).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> Glide.with(activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The name is the current time in milliseconds plus ".png", appended directly to
                // the folder path, so that path must already end with a separator.
                File file = new File(AppUtils.getFolderPath(".Sticker") + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument of 100 has no effect on the pixels.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // On a write failure the method returns before setting a result, so the screen
                    // stays open and no path is sent back.
                    return;
                }
                // The caller reads the saved file's absolute path from the "path" extra.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                activity.finish();
            }

            // Nothing here keeps the bitmap after onResourceReady, so there is nothing to release
            // when Glide clears the load.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        }));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}

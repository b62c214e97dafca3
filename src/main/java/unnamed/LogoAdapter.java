/*
 * Loads logo image URLs into a grid with Glide and sends a tap to the logo editor. The chosen URL
 * is left in the static AppUtils.requestOptions rather than in an intent extra.
 * FLAG_ACTIVITY_FORWARD_RESULT passes the result target of this activity on to LogoMakerActivity,
 * which only has effect when this screen was itself started for a result; finish() then removes
 * this screen so the original caller receives LogoMakerActivity's result directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obreno.flyermaker.postermaker.Activity.LogoMakerActivity;
import com.obreno.flyermaker.postermaker.R;

import java.util.List;

/**
 * The logo grid. A tap hands the logo to LogoMakerActivity (AppUtils.requestOptions) and opens it
 * in place of this screen, so that its result goes to the screen that asked for a logo.
 */
public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.Holder> {
    public final Activity activity;
    public final List<String> imageUrls;

    public LogoAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_logo must be an ImageView, or this cast throws ClassCastException.
        return new Holder((ImageView) LayoutInflater.from(activity).inflate(R.layout.item_logo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String url = imageUrls.get(position);
        // Glide ties the load to the activity's lifecycle, and loading into a reused ImageView
        // replaces the load started there before.
        Glide.with(activity).load(url).into(holder.image);
        holder.image.setOnClickListener(v -> {
            AppUtils.requestOptions = url;
            activity.startActivity(new Intent(activity, LogoMakerActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

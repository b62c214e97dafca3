/*
 * Shows festivals as tiles and opens PostActivity for the tapped one. Binding fills name and date
 * and loads the first post of the first language as the tile image. A tap stores that festival's
 * language list in the static languages field and starts PostActivity with only the festival name
 * in the "name" extra, so the language list travels through that field, not the intent. Each
 * festival needs at least one language, or get(0) throws IndexOutOfBoundsException during binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obreno.flyermaker.postermaker.Activity.PostActivity;
import com.obreno.flyermaker.postermaker.R;

import java.util.ArrayList;

/**
 * Festival tiles: the first post's image, the name and the date. A tap opens the festival's posts.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.Holder> {

    /**
     * The languages of the festival last tapped, read by PostActivity.
     */
    public static ArrayList<LanguagePosts> languages = new ArrayList<>();

    public final Activity activity;
    public final ArrayList<DatedPosts> festivals;

    public PostAdapter(Activity activity, ArrayList<DatedPosts> festivals) {
        this.activity = activity;
        this.festivals = festivals;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_festival, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DatedPosts festival = festivals.get(position);
        holder.name.setText(festival.getName());
        holder.date.setText(festival.getDate());
        // Only the first language picks the tile image.
        ArrayList<PostItem> posts = festival.getLanguages().get(0).getListPost();
        // An empty post list starts no image load.
        if (!posts.isEmpty()) {
            Glide.with(activity).load(posts.get(0).getImageUrl()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            // Replaces, for every reader of this static field, the list from any earlier tap with
            // whatever getLanguages returns.
            languages = festival.getLanguages();
            activity.startActivity(new Intent(activity, PostActivity.class).putExtra("name", festival.getName()));
        });
    }

    @Override
    public int getItemCount() {
        return festivals.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name, date;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.imgFestival);
            name = view.findViewById(R.id.tvName);
            date = view.findViewById(R.id.tvDate);
        }
    }
}

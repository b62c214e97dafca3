/*
 * Shows post images as tiles and starts editing the tapped one. A tap puts the post's image URL in
 * the static AppUtils.postUrl, then reads the "isProfileDone" flag from the "MyPref" preferences:
 * true opens EditorActivity, otherwise SetProfileActivity. Neither intent carries the URL, so it
 * reaches the next screens only through AppUtils.postUrl.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obreno.flyermaker.postermaker.Activity.EditorActivity;
import com.obreno.flyermaker.postermaker.Activity.SetProfileActivity;
import com.obreno.flyermaker.postermaker.R;

import java.util.ArrayList;

/**
 * Square post tiles. A tap picks the post for the editor, or asks for the profile first when it
 * is not done.
 */
public class PostItemAdapter extends RecyclerView.Adapter<PostItemAdapter.Holder> {

    public final Activity activity;
    public final ArrayList<PostItem> posts;

    public PostItemAdapter(Activity activity, ArrayList<PostItem> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PostItem post = posts.get(position);
        Glide.with(activity).load(post.getImageUrl()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // Set before the profile check, so the URL is in place whichever screen opens.
            AppUtils.postUrl = post.getImageUrl();
            // A missing key reads as false, so until the flag is saved as true the profile screen
            // opens first.
            boolean profileDone = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("isProfileDone", false);
            activity.startActivity(new Intent(activity, profileDone ? EditorActivity.class : SetProfileActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.imgPost);
        }
    }
}

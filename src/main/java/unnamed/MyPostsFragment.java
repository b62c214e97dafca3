/*
 * Builds the My Posts grid from the files on disk each time the view is created. It lists the .png
 * files in the Post directory, sorts them by file name in descending order, shows tvEmpty when
 * there are none, and binds them into a three-column grid through an inline adapter that loads
 * each file with Glide and opens PreviewActivity with the file's path in the "path" extra. The
 * array is a snapshot, so files saved later appear only when the view is rebuilt.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obreno.flyermaker.postermaker.Activity.PreviewActivity;
import com.obreno.flyermaker.postermaker.R;

import java.io.File;
import java.util.Arrays;

/**
 * My Posts: the PNGs saved in the Post folder, newest first. A tap opens the post's preview.
 */
public class MyPostsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_posts, container, false);
        // listFiles returns null when the directory cannot be listed; the suffix check is
        // case-sensitive, so a name ending ".PNG" is left out.
        File[] files = AppUtils.getDirectory("Post").listFiles((dir, name) -> name.endsWith(".png"));
        File[] posts = files != null ? files : new File[0];
        // Plain string order, reversed: "post_2.png" sorts before "post_10.png" because '2' is
        // greater than '1', so numbered names are not in numeric order.
        Arrays.sort(posts, (a, b) -> b.getName().compareTo(a.getName()));
        view.findViewById(R.id.tvEmpty).setVisibility(posts.length == 0 ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.rvMyPosts);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_post, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String path = posts[position].getPath();
                Glide.with(holder.itemView).load(path).into((android.widget.ImageView) holder.itemView.findViewById(R.id.imgPost));
                // Each bind captures its own path, so a recycled tile opens the file it now shows.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(getActivity(), PreviewActivity.class).putExtra("path", path)));
            }

            @Override
            public int getItemCount() {
                return posts.length;
            }
        });
        return view;
    }
}

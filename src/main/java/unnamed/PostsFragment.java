/*
 * Shows the home feed by emptying the three shared post lists, showing a progress indicator and
 * asking AppUtils.loadPosts for the "Post" node. The PostsLoadCallback is handed this fragment, so
 * it can reach the fragment's public fields once data arrives. The lists are static, so every
 * instance and any other screen that reads them see the same contents. "View all" opens
 * ViewAllActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.Activity.ViewAllActivity;
import com.obreno.flyermaker.postermaker.R;

import java.util.ArrayList;

/**
 * Home feed: the next upcoming festivals and the undated posts, loaded from the database.
 */
public class PostsFragment extends Fragment {

    /**
     * Static and shared: they outlive this fragment and hold whatever the last load put in them.
     */
    public static ArrayList<DatedPosts> pastPosts = new ArrayList<>();
    public static ArrayList<DatedPosts> upcomingPosts = new ArrayList<>();
    public static ArrayList<DatedPosts> otherPosts = new ArrayList<>();

    public Activity activity;
    public LinearLayoutManager layoutManager;
    public PostAdapter adapter;
    public RecyclerView upcomingRecyclerView, otherRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posts, container, false);
        // The activity is kept in a field so that the click lambda and the progress call use the
        // same host.
        activity = getActivity();
        upcomingRecyclerView = view.findViewById(R.id.rvUpcoming);
        otherRecyclerView = view.findViewById(R.id.rvOther);
        view.findViewById(R.id.tvViewAll).setOnClickListener(v -> startActivity(new Intent(activity, ViewAllActivity.class)));

        // The lists are emptied before each load; without this, a recreated view would append the
        // new results to those of the earlier load and show duplicates.
        pastPosts.clear();
        upcomingPosts.clear();
        otherPosts.clear();
        // Progress is shown before the load starts, so it is already visible when the callback
        // runs.
        AppUtils.showProgress(activity);
        AppUtils.loadPosts("Post", new PostsLoadCallback(this));
        return view;
    }
}

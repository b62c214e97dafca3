/*
 * Lists frame layouts as tappable rows and hands the tapped one back to the screen that started
 * this one. Each row is an item_frame FrameLayout whose content is replaced on bind by the frame
 * layout resource at that position. A tap stores that resource id in the static
 * AppUtils.selectedFrameLayout, sets RESULT_OK with an empty intent and finishes, so the caller
 * reads the choice from that field, not from the result intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import java.util.List;

/**
 * The frames to choose from, each row showing its frame; a tap makes it the editor's frame.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    public final Activity activity;
    public final List<Integer> frames;

    public FrameAdapter(Activity activity, List<Integer> frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FrameLayout row = (FrameLayout) holder.itemView;
        // Rows are recycled, so the earlier frame's views must be cleared before inflating this
        // one, or frames would stack inside the row.
        row.removeAllViews();
        LayoutInflater.from(activity).inflate(frames.get(position), row, true);
        row.setOnClickListener(v -> {
            // Uses the position at tap time; the bound position can be stale after the list
            // changes.
            AppUtils.selectedFrameLayout = frames.get(holder.getAdapterPosition());
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}

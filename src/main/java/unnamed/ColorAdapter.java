/*
 * RecyclerView adapter over ColorItem. Each row is an item_color view painted with the item's code
 * and labelled by its name. A click reports the row's current position to OnColorSelectedListener,
 * which looks the colour up itself. The list is stored as passed, so a change to it shows once the
 * adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import java.util.List;

/**
 * A strip of colour swatches; a tap hands the swatch's position to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    public interface OnColorSelectedListener {
        void onColorSelected(int position);
    }

    public final Context context;
    public final List<ColorItem> colors;
    public final OnColorSelectedListener listener;

    public ColorAdapter(Context context, List<ColorItem> colors, OnColorSelectedListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a code it can't read, so every code
        // must be a colour string such as #RRGGBB.
        holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position).getCode()));
        holder.itemView.setContentDescription(colors.get(position).getName());
        // The position is read at click time, not captured at bind time, so a row moved since
        // binding still reports where it is now.
        holder.itemView.setOnClickListener(v -> listener.onColorSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Holds only the row view; binding writes straight to itemView.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}

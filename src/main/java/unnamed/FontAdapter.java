/*
 * RecyclerView adapter over font names. Each row is an item_font TextView that shows the name in
 * the typeface getTypeface loads from assets. A click reports the row's current position to
 * OnFontSelectedListener. Listeners such as FontSelectListener and FontFamilyClickListener turn
 * that position back into a name, so the list they index must be in this adapter's order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import java.util.List;

/**
 * A list of font names, each shown in its own font; a tap hands the font's position to the listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    public interface OnFontSelectedListener {
        void onFontSelected(int position);
    }

    public final Context context;
    public final List<String> fonts;
    public final OnFontSelectedListener listener;

    public FontAdapter(Context context, List<String> fonts, OnFontSelectedListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    /**
     * The font of that name, from assets/fonts/name.ttf.
     */
    public static Typeface getTypeface(Context context, String name) {
        // createFromAsset throws when the asset is missing, so each name must match a file; the
        // name Sample loads fonts/Sample.ttf. Every call creates a new Typeface, with nothing
        // cached.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of the layout must be a TextView, or the cast fails.
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(fonts.get(position));
        // The font asset is read again each time a row binds, scrolling included.
        holder.name.setTypeface(getTypeface(context, fonts.get(position)));
        // The position is read at click time, so a row that has moved reports where it is now.
        holder.name.setOnClickListener(v -> listener.onFontSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * The row's root view, kept so that binding needs no findViewById.
         */
        public final TextView name;

        public Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}

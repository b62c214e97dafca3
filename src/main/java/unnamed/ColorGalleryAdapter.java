/*
 * BaseAdapter over ColorOption for a gallery widget. getView paints a new item_color view with the
 * option's colour and shows the selected options fully opaque, the others at 60%. Selection lives
 * in each option's isSelected flag, so a change to the flags shows only when the views are fetched
 * again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obreno.flyermaker.postermaker.R;

import java.util.List;

/**
 * The shadow colour gallery of the text screen and the logo maker: a swatch for each colour, the
 * selected one marked.
 */
public class ColorGalleryAdapter extends BaseAdapter {
    public final Context context;
    public final List<ColorOption> colors;

    public ColorGalleryAdapter(Context context, List<ColorOption> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        view.setBackgroundColor(Color.parseColor(colors.get(position).color));
        view.setAlpha(colors.get(position).isSelected ? 1f : 0.6f);
        return view;
    }
}

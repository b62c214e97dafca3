/*
 * BaseAdapter over FontItem for the text screen's gallery. getView inflates a new item_font
 * TextView and sets its text and typeface from the item's name. It shows the selected item fully
 * opaque and the others at 60%. Selection lives in each item's flag, so a change shows only when
 * the gallery fetches its views again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obreno.flyermaker.postermaker.R;

import java.util.List;

/**
 * The text screen's font gallery: each font's name in its own font, the selected one marked.
 */
public class FontGalleryAdapter extends BaseAdapter {
    public final Context context;
    public final List<FontItem> fonts;

    public FontGalleryAdapter(Context context, List<FontItem> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a view and reads the font asset again.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        FontItem font = fonts.get(position);
        view.setText(font.name);
        view.setTypeface(FontAdapter.getTypeface(context, font.name));
        // The selected state lets a state-list drawable or colour in the layout react to the
        // selection.
        view.setSelected(font.isSelected);
        view.setAlpha(font.isSelected ? 1f : 0.6f);
        return view;
    }
}

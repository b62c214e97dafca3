/*
 * Applies a picked color to the activity's current text view: the selected position indexes the
 * shared color list, that item's code is parsed with Color.parseColor, and nothing is changed
 * while the activity holds no text view.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.obreno.flyermaker.postermaker.Activity.TextActivity;

import java.util.ArrayList;

public class TextColorListener implements ColorAdapter.OnColorSelectedListener {
    public final TextActivity activity;
    public final ArrayList<ColorItem> colors;

    public TextColorListener(TextActivity activity, ArrayList<ColorItem> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onColorSelected(int position) {
        String code = colors.get(position).getCode();
        TextView textView = activity.textView;
        if (textView != null) {
            textView.setTextColor(Color.parseColor(code));
        }
    }
}

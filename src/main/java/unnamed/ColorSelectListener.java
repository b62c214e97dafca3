/*
 * Handles a tap in the editor's font colour strip. The position indexes the list given here, so
 * that list must match the adapter's order. The colour goes to each text of the current frame that
 * FontSelectListener.frameTexts returns.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.obreno.flyermaker.postermaker.Activity.EditorActivity;

import java.util.ArrayList;

/**
 * Sets the chosen colour on the frame's texts and names it under the font colour strip.
 */
public class ColorSelectListener implements ColorAdapter.OnColorSelectedListener {
    public final EditorActivity activity;
    public final ArrayList<ColorItem> colors;

    public ColorSelectListener(EditorActivity activity, ArrayList<ColorItem> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onColorSelected(int position) {
        ColorItem item = colors.get(position);
        for (TextView text : FontSelectListener.frameTexts(activity)) {
            // The code is parsed again for each text.
            text.setTextColor(Color.parseColor(item.getCode()));
        }
        // The name is shown even when the frame has no texts.
        activity.fontColorNameText.setText(item.getName());
    }
}

package unnamed;

import android.graphics.Color;

import com.obreno.flyermaker.postermaker.Activity.EditorActivity;
import com.obreno.flyermaker.postermaker.R;

import java.util.ArrayList;

/**
 * Sets the chosen colour on the frame's colour band and names it under the frame colour strip.
 */
public class FrameColorSelectListener implements ColorAdapter.OnColorSelectedListener {
    public final EditorActivity activity;
    public final ArrayList<ColorItem> colors;

    public FrameColorSelectListener(EditorActivity activity, ArrayList<ColorItem> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onColorSelected(int position) {
        ColorItem item = colors.get(position);
        activity.frameView.findViewById(R.id.frameBand).setBackgroundColor(Color.parseColor(item.getCode()));
        activity.frameColorNameText.setText(item.getName());
    }
}

package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The frame colour strip: the same swatches as ColorAdapter.
 */
public class FrameColorAdapter extends ColorAdapter {
    public FrameColorAdapter(Context context, List<ColorItem> colors, FrameColorSelectListener listener) {
        super(context, colors, listener);
    }
}

package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import com.obreno.flyermaker.postermaker.Activity.EditorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the chosen font on the frame's texts.
 */
public class FontSelectListener implements FontAdapter.OnFontSelectedListener {
    public final EditorActivity activity;

    public FontSelectListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(int position) {
        Typeface typeface = FontAdapter.getTypeface(activity, activity.fontAdapter.fonts.get(position));
        for (TextView text : frameTexts(activity)) {
            text.setTypeface(typeface);
        }
    }

    /**
     * The texts that the current frame shows (those it lacks are null and left out).
     */
    public static List<TextView> frameTexts(EditorActivity a) {
        List<TextView> texts = new ArrayList<>();
        for (TextView text : new TextView[]{a.nameText, a.primaryNumberText, a.secondaryNumberText, a.emailText, a.websiteText, a.addressText}) {
            if (text != null) {
                texts.add(text);
            }
        }
        return texts;
    }
}

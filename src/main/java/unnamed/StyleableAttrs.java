package unnamed;

import com.obreno.flyermaker.postermaker.R;

import java.lang.reflect.Field;
import java.util.TreeMap;

/**
 * The styleable attribute arrays that aapt generates, under the names the views read them by.
 */
public class StyleableAttrs {
    public static final int[] aspectRatioLayout = R.styleable.AspectRatioLayout;
    public static final int[] templateView = R.styleable.TemplateView;
    /** In appcompat's own index order (AAPT2 sorts by name, aapt 1 by id): 117 is windowActionBar. */
    public static final int[] appCompatTheme = appCompatThemeByName();

    private static int[] appCompatThemeByName() {
        TreeMap<String, Integer> attrs = new TreeMap<>();
        for (Field field : androidx.appcompat.R.styleable.class.getFields()) {
            try {
                if (field.getName().startsWith("AppCompatTheme_")) {
                    attrs.put(field.getName(), androidx.appcompat.R.styleable.AppCompatTheme[field.getInt(null)]);
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return attrs.values().stream().mapToInt(Integer::intValue).toArray();
    }
}

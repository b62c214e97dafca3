package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A colour quantizer: counts the pixels' colours at 5 bits a channel, drops the colours that a
 * filter rejects and keeps the most frequent ones, at most maxColors, as swatches.
 */
public final class ColorCutQuantizer {

    public final List<Palette.Swatch> quantizedColors = new ArrayList<>();

    public ColorCutQuantizer(int[] pixels, int maxColors, Palette.Filter[] filters) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int pixel : pixels) {
            counts.merge(0xFF000000 | (pixel & 0xF8F8F8), 1, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((x, y) -> y.getValue() - x.getValue());
        for (Map.Entry<Integer, Integer> entry : entries) {
            Palette.Swatch swatch = new Palette.Swatch(entry.getKey(), entry.getValue());
            boolean allowed = true;
            for (int i = 0; filters != null && i < filters.length; i++) {
                allowed &= filters[i].isAllowed(swatch.rgb, swatch.getHsl());
            }
            if (allowed && quantizedColors.size() < maxColors) {
                quantizedColors.add(swatch);
            }
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A colour quantizer: counts the pixels' colours at 5 bits a channel, drops the colours that a
 * filter rejects and keeps the most frequent ones, at most maxColors, as swatches {@code c}.
 */
public final class ag {

    public final List<ql0.c> c = new ArrayList<>();

    public ag(int[] pixels, int maxColors, ql0.b[] filters) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int pixel : pixels) {
            counts.merge(0xFF000000 | (pixel & 0xF8F8F8), 1, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((x, y) -> y.getValue() - x.getValue());
        for (Map.Entry<Integer, Integer> entry : entries) {
            ql0.c swatch = new ql0.c(entry.getKey(), entry.getValue());
            boolean allowed = true;
            for (int i = 0; filters != null && i < filters.length; i++) {
                allowed &= filters[i].a(swatch.d, swatch.b());
            }
            if (allowed && c.size() < maxColors) {
                c.add(swatch);
            }
        }
    }
}

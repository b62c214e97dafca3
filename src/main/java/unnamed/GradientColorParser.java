/*
 * Reads a flat list of numbers into a GradientColors of stop positions and opaque RGB colors. When
 * extra position/opacity pairs follow the color values, it sets each color's alpha by linear
 * interpolation between those pairs. The stop count is fixed at construction or, when it is -1,
 * derived from the list length; parse may overwrite it, so the new count carries over to later
 * calls on the same instance.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser {

  /**
   * -1 means the count is derived from the number of values read.
   */
  public int stopCount;

  public GradientColorParser(ParseState parseState) {
    stopCount = parseState.colorCount;
  }

  public GradientColorParser(int stopCount) {
    this.stopCount = stopCount;
  }

  @Override public Object parse(JsonReader reader, float scale) throws JsonParseException {
    List<Float> array = new ArrayList<>();         // The array to parse.

    // The values are read in the order [p1, r1, g1, b1, p2, r2, g2, b2, ...],
    // optionally followed by opacity stops [p1, a1, p2, a2, ...].
    boolean hasOpacityStops = false;
    // 1 is the token for the start of an array.
    boolean isArray = reader.peek() == 1;
    if (isArray) {
      reader.beginArray();
    }

    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }

    // Detect when the color was exported with 2 colors instead of stopCount colors.
    if (array.size() == 4 && array.get(0) == 1f) {
      // A single group [1, r, g, b] becomes [0, r, g, b, 1, r, g, b], the same color at both ends.
      array.set(0, 0f);
      array.add(1f);
      array.add(array.get(1));
      array.add(array.get(2));
      array.add(array.get(3));

      stopCount = 2;
    }

    if (isArray) {
      reader.endArray();
    }
    if (stopCount == -1) {
      // For example, 10 values give 10 / 4 = 2 stops, and the 2 leftover values form one opacity
      // stop.
      stopCount = array.size() / 4;
    }

    float[] positions = new float[stopCount];
    int[] colors = new int[stopCount];

    int r = 0;
    int g = 0;
    for (int i = 0; i < stopCount * 4; i++) {
      int colorIndex = i / 4;
      double value = array.get(i);
      switch (i % 4) {
        case 0:
          if (colorIndex > 0) {
            // Make sure the offset of this stop is > than the stop offset before it.
            float previousStop = positions[colorIndex - 1];
            if (previousStop >= value) {
              // For example, a previous position of 0.5 and a value of 0.5 give 0.51.
              positions[colorIndex] = (float) value + 0.01f;
            } else {
              positions[colorIndex] = (float) value;
            }
          } else {
            positions[colorIndex] = (float) value;
          }
          break;
        case 1:
          // Channels range from 0 to 1 and are scaled to 0 to 255 with truncation, so 0.5 gives
          // 127; r and g are held until the blue value completes the color.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          int b = (int) (value * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }
    GradientColors gradientColors = new GradientColors(positions, colors);

    // Now adjust alpha if necessary
    if (array.size() >= stopCount * 4 + 2) {
      // Requires at least one full position/opacity pair after the color values.
      hasOpacityStops = true;
    }

    if (hasOpacityStops) {
      // For example, 2 stops and 12 values leave (12 - 8) / 2 = 2 opacity stops; an odd trailing
      // value is ignored.
      int opacityStops = (array.size() - stopCount * 4) / 2;
      double[] opacityPositions = new double[opacityStops];
      double[] opacities = new double[opacityStops];
      int opacityIndex = 0;
      for (int j = stopCount * 4; j < stopCount * 4 + opacityStops * 2; j++) {
        // The loop starts at a multiple of four, so even indexes are positions and odd indexes are
        // opacities.
        if (j % 2 == 0) {
          opacityPositions[opacityIndex] = array.get(j);
        } else {
          opacities[opacityIndex] = array.get(j);
          opacityIndex++;
        }
      }

      for (int j = 0; j < gradientColors.colors.length; j++) {
        int color = gradientColors.colors[j];
        double position = gradientColors.positions[j];
        // The last opacity applies when the color lies past every opacity position; with a single
        // opacity stop the loop below never runs.
        double alpha = opacities[opacityStops - 1];
        for (int k = 1; k < opacityStops; k++) {
          double previousPosition = opacityPositions[k - 1];
          double nextPosition = opacityPositions[k];
          if (opacityPositions[k] >= position) {
            // For example, opacity stops at 0 and 1 with alphas 1 and 0.5 and a color at 0.5 give
            // progress 0.5 and alpha 0.75, stored as 191; a position before the first opacity stop
            // clamps to progress 0 and takes the first alpha.
            double progress = Math.max(0.0, Math.min(1.0, (position - previousPosition) / (nextPosition - previousPosition)));
            double previousAlpha = opacities[k - 1];
            double nextAlpha = opacities[k];
            alpha = previousAlpha + progress * (nextAlpha - previousAlpha);
            break;
          }
        }
        gradientColors.colors[j] = Color.argb(
                (int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
      }
    }

    return gradientColors;
  }

}

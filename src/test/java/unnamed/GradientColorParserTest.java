/*
 * Parses gradient arrays and checks the resulting stop positions and colours. Each stop is a
 * position followed by red, green and blue, each from 0 to 1, and position-opacity pairs may
 * follow the stops. The parser takes either a stop count or a ParseState whose colorCount is used,
 * and -1 has the count taken from the list.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Color;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientColorParserTest {
    private static GradientColors parse(GradientColorParser parser, String json) throws JsonParseException {
        return (GradientColors) parser.parse(new JsonReader(new StringReader(json)), 1f);
    }

    @Test
    public void readsColourStops() throws JsonParseException {
        // Two stops, (0, red) and (1, blue), take 2 * 4 = 8 values.
        GradientColors gradient = parse(new GradientColorParser(2), "[0, 1, 0, 0, 1, 0, 0, 1]");
        assertArrayEquals(new float[] {0f, 1f}, gradient.positions, 0f);
        assertArrayEquals(new int[] {Color.RED, Color.BLUE}, gradient.colors);
    }

    @Test
    public void twoColourExportBecomesTwoEqualStops() throws JsonParseException {
        ParseState state = new ParseState();
        state.colorCount = 3;
        // colorCount is 3, but only one stop's four values are present. That colour is repeated at
        // positions 0 and 1, and 0.5 * 255 = 127.5 becomes 127.
        GradientColors gradient = parse(new GradientColorParser(state), "[1, 0.5, 0, 0]");
        assertArrayEquals(new float[] {0f, 1f}, gradient.positions, 0f);
        assertArrayEquals(new int[] {Color.rgb(127, 0, 0), Color.rgb(127, 0, 0)}, gradient.colors);
    }

    @Test
    public void equalPositionIsRaisedAndStopsCountedFromTheList() throws JsonParseException {
        GradientColors gradient = parse(new GradientColorParser(-1), "[0.5, 0, 0, 0, 0.5, 1, 1, 1]");
        // Both stops are at 0.5, and the second is raised by 0.01 so positions keep increasing.
        assertArrayEquals(new float[] {0.5f, 0.51f}, gradient.positions, 1e-6f);
    }

    @Test
    public void opacityStopsAreInterpolated() throws JsonParseException {
        // The opacity pairs (0, 1) and (1, 0.5) give 0.75 at the white stop's position of 0.5, and
        // 0.75 * 255 = 191.25 becomes 191. Black at 0 keeps full opacity.
        GradientColors gradient = parse(new GradientColorParser(2), "[0, 0, 0, 0, 0.5, 1, 1, 1, 0, 1, 1, 0.5]");
        assertArrayEquals(new int[] {Color.BLACK, Color.argb(191, 255, 255, 255)}, gradient.colors);
    }

    @Test
    public void aStrayValueAfterTheStopsIsDropped() throws JsonParseException {
        GradientColors gradient = parse(new GradientColorParser(2), "[0, 1, 0, 0, 1, 0, 0, 1, 0.5]");
        assertArrayEquals(new int[] {Color.RED, Color.BLUE}, gradient.colors);
        // Eight colour values, four opacity values and one leftover: the thirteenth is ignored,
        // giving the same colours as above.
        gradient = parse(new GradientColorParser(2), "[0, 0, 0, 0, 0.5, 1, 1, 1, 0, 1, 1, 0.5, 0.7]");
        assertArrayEquals(new int[] {Color.BLACK, Color.argb(191, 255, 255, 255)}, gradient.colors);
    }
}

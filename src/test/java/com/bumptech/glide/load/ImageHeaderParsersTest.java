/*
 * Tests the static helpers on `a` with Glide's default header parser. The first test covers a JPEG
 * whose EXIF block holds an orientation, read from a stream without mark support and from a
 * ByteBuffer, and a PNG header. It also expects the type check to leave the stream rewound. The
 * second test expects null input to give orientation -1 and type UNKNOWN.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParsersTest {
    /** A JPEG whose EXIF block holds orientation 6 (rotate 90). */
    private static final byte[] JPEG = {
            (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
    /**
     * 26 bytes, of which the static block sets only the first eight; the rest stay zero.
     */
    private static final byte[] PNG = new byte[26];

    static {
        System.arraycopy(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, PNG, 0, 8);
    }

    /**
     * A single parser, so each result comes from DefaultImageHeaderParser.
     */
    private final List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());
    private final ArrayPool pool = new LruArrayPool();

    @Test
    public void readsOrientationAndTypeAndResetsTheStream() throws IOException {
        // markSupported() returns false here, so the test expects the orientation read to work on
        // streams that cannot be marked.
        InputStream unmarkable = new FilterInputStream(new ByteArrayInputStream(JPEG)) {
            @Override public boolean markSupported() { return false; }
        };
        assertEquals(6, a.getOrientation(parsers, unmarkable, pool));

        ByteArrayInputStream png = new ByteArrayInputStream(PNG);
        assertEquals(ImageType.PNG, a.getType(parsers, png, pool));
        // The next byte read is the array's first byte, so the test expects getType to leave the
        // stream at its start.
        assertEquals(0x89, png.read());
        // The PNG carries no orientation, so the result is -1.
        assertEquals(-1, a.getOrientation(parsers, new ByteArrayInputStream(PNG), pool));
        // The ByteBuffer form takes no array pool.
        assertEquals(ImageType.JPEG, a.getType(parsers, ByteBuffer.wrap(JPEG)));
    }

    @Test
    public void nullInputIsUnknown() throws IOException {
        // A null stream gives -1 and UNKNOWN rather than an exception, for both the stream and
        // buffer forms.
        assertEquals(-1, a.getOrientation(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, a.getType(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, a.getType(parsers, null));
    }
}

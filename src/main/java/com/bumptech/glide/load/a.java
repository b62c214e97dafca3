/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first answer that is not the unknown value (-1 or UNKNOWN). The InputStream variants
 * mark the stream once and reset it after every parser, so each parser starts reading from the
 * same position. Streams without mark support are first wrapped in a RecyclableBufferedInputStream
 * that uses the given pool. The ByteBuffer variant hands the same buffer to each parser directly.
 * A null input or an empty parser list yields the unknown value.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a {

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
                        ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Parsers may read ahead before the reset below, and the InputStream contract only
        // promises that reset works if no more than this mark limit was read.
        is.mark(5242880);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // The finally block rewinds even when a parser returns a result or throws, so the
                // caller gets the stream back at the marked position.
                is.reset();
            }

        }

        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(5242880);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = parser.getType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}

/*
 * Wraps android.util.JsonReader to read a flat array of numbers. Each method forwards one call and
 * turns any IOException or RuntimeException (for example IllegalStateException on an unexpected
 * token, or NumberFormatException) into a checked JsonParseException. The underlying reader needs
 * the usual order: beginArray, then hasNext and nextDouble until hasNext is false, then endArray.
 */
package unnamed;

import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Reads JSON through the framework's streaming reader; its failures come out as JsonParseException. */
public class JsonReader {
    private final android.util.JsonReader in;

    public JsonReader(Reader reader) {
        in = new android.util.JsonReader(reader);
    }

    /** 1 when the next token starts an array, else 0. */
    public int peek() throws JsonParseException {
        try {
            // Every other token, including a number, string, object or the end of the document,
            // gives 0.
            return in.peek() == JsonToken.BEGIN_ARRAY ? 1 : 0;
        } catch (IOException | RuntimeException e) {
            throw new JsonParseException(e);
        }
    }

    public void beginArray() throws JsonParseException {
        try {
            in.beginArray();
        } catch (IOException | RuntimeException e) {
            throw new JsonParseException(e);
        }
    }

    public boolean hasNext() throws JsonParseException {
        try {
            return in.hasNext();
        } catch (IOException | RuntimeException e) {
            throw new JsonParseException(e);
        }
    }

    public double nextDouble() throws JsonParseException {
        try {
            return in.nextDouble();
        } catch (IOException | RuntimeException e) {
            throw new JsonParseException(e);
        }
    }

    public void endArray() throws JsonParseException {
        try {
            in.endArray();
        } catch (IOException | RuntimeException e) {
            throw new JsonParseException(e);
        }
    }
}

package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Thrown when no extractor can read a stream.
 */
public class UnknownFormatException extends IOException {

    public final Uri uri;

    public UnknownFormatException(String message, Uri uri) {
        super(message);
        this.uri = uri;
    }
}

/*
 * Plays one of two roles depending on its constructor. Built with an extractor array and an
 * output, sniff tries the extractors in order, caches the first that accepts the stream,
 * initializes it with the output and returns it, so later calls skip probing. Built with three
 * objects, onResult casts the fields to a request, a session and a sink, applies the request's
 * value through the session delegate and then delivers the sink's pending result.
 */
package unnamed;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;

/**
 * Picks the first extractor that can read a stream. Built with the three-argument constructor,
 * the same fields instead hold the parts used by {@link #onResult(boolean)}.
 */
public final class ExtractorSniffer implements CompletionListener {

    public final Object extractors;
    public final Object output;
    public Object sniffedExtractor;

    public ExtractorSniffer(Object extractors, Object output, Object sniffedExtractor) {
        this.extractors = extractors;
        this.output = output;
        this.sniffedExtractor = sniffedExtractor;
    }

    @Override
    public void onResult(boolean result) {
        LoadRequest request = (LoadRequest) this.extractors;
        RemoteSession session = (RemoteSession) this.output;
        ResultSink sink = (ResultSink) this.sniffedExtractor;
        // The value is applied only when both it and the delegate exist; the pending result is
        // delivered either way.
        if (request.params.value != null && session.getDelegate() != null) {
            session.getDelegate().apply(request.params.value);
        }
        sink.deliver(sink.pendingResult);
    }

    public StreamExtractor sniff(StreamInput input, Uri uri) throws IOException, InterruptedException {
        // Once an extractor is cached, the stream is not probed again and init is not called a
        // second time.
        if (sniffedExtractor != null) {
            return (StreamExtractor) sniffedExtractor;
        }
        for (StreamExtractor extractor : (StreamExtractor[]) extractors) {
            try {
                if (extractor.canRead(input)) {
                    sniffedExtractor = extractor;
                    break;
                }
            } catch (EOFException e) {
                // Try the next extractor.
            } finally {
                // Runs after every probe, including one ending in EOFException, so each extractor
                // starts peeking from the start of the input.
                input.peekPosition = 0;
            }
        }
        if (sniffedExtractor == null) {
            StreamExtractor[] candidates = (StreamExtractor[]) extractors;
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < candidates.length; i++) {
                names.append(candidates[i].getClass().getSimpleName());
                if (i < candidates.length - 1) {
                    names.append(", ");
                }
            }
            // Example: with two extractors named A and B, the message lists "A, B"; the uri is
            // passed to the exception along with it.
            throw new UnknownFormatException("None of the available extractors ("
                    + names + ") could read the stream.", uri);
        }
        ((StreamExtractor) sniffedExtractor).init((StreamOutput) output);
        return (StreamExtractor) sniffedExtractor;
    }

    /**
     * sniffedExtractor is left null, so the first sniff call probes the extractors.
     */
    public ExtractorSniffer(StreamExtractor[] extractors, StreamOutput output) {
        this.extractors = extractors;
        this.output = output;
    }
}

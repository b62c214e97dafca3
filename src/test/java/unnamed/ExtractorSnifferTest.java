/*
 * Checks ExtractorSniffer.sniff using Probe, a StreamExtractor that logs its answer and peek
 * position. Probes are tried in order, each starting from peek position 0, and an EOFException
 * counts as a no. The first yes is initialised once and returned again on the next sniff without
 * probing. When no probe reads the stream, UnknownFormatException lists each probe's simple class
 * name. A second test checks that onResult calls the session delegate before the sink's result is
 * complete.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import java.io.EOFException;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtractorSnifferTest {

  private final List<String> log = new ArrayList<>();

  final class Probe implements StreamExtractor {
    final Boolean answer;

    Probe(Boolean answer) {
      this.answer = answer;
    }

    public boolean canRead(StreamInput input) throws IOException {
      log.add(answer + "@" + input.peekPosition);
      // Moving the peek position would show up as a nonzero position in the log if the sniffer did
      // not reset it between probes.
      input.peekPosition += 4;
      if (answer == null) {
        throw new EOFException();
      }
      return answer;
    }

    public void init(StreamOutput output) {
      log.add("init");
    }
  }

  @Test
  public void sniffKeepsFirstReadableOrNamesAll() throws Exception {
    Probe yes = new Probe(true);
    ExtractorSniffer sniffer = new ExtractorSniffer(
        new StreamExtractor[] {new Probe(false), new Probe(null), yes, new Probe(true)}, null);
    assertSame(yes, sniffer.sniff(new StreamInput(), Uri.EMPTY));
    // The second sniff adds nothing to the log: the kept extractor is returned without probing or
    // init.
    assertSame(yes, sniffer.sniff(new StreamInput(), Uri.EMPTY));
    // The last Probe(true) is never consulted once an earlier probe accepts.
    assertEquals(List.of("false@0", "null@0", "true@0", "init"), log);

    ExtractorSniffer none = new ExtractorSniffer(new StreamExtractor[] {new Probe(false), new Probe(null)}, null);
    Exception e = assertThrows(UnknownFormatException.class, () -> none.sniff(new StreamInput(), Uri.EMPTY));
    assertEquals("None of the available extractors (Probe, Probe) could read the stream.", e.getMessage());
  }

  @Test
  public void onResultDeliversAfterDelegate() throws Exception {
    LoadRequest request = new LoadRequest();
    request.params.value = "value";
    ResultSink sink = new ResultSink();
    sink.pendingResult = "result";
    RemoteSession session = new RemoteSession();
    // Logs whether the sink is done at the moment the delegate runs. "value false" below shows the
    // delegate ran first.
    session.delegate = value -> log.add(value + " " + sink.isDone());
    new ExtractorSniffer(request, session, sink).onResult(false);
    assertEquals(List.of("value false"), log);
    assertEquals("result", sink.get());
  }
}

/*
 * Checks TaggedLogSink's tag rule: not null and at most 23 characters. A sink built with a
 * LogGuard forwards LogMessage results and failures to the wrapped LogSink. It throws
 * ClassCastException for other result types and IllegalStateException once the guard is closed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaggedLogSinkTest {

  @Test
  public void tagCheckedAndResultsForwarded() {
    // 24 characters is one over the limit, so the 23-character substring is accepted and the full
    // tag rejected.
    String tag = "t".repeat(24);
    new TaggedLogSink(tag.substring(1));
    Exception e = assertThrows(IllegalArgumentException.class, () -> new TaggedLogSink(tag));
    assertEquals("tag \"" + tag + "\" is longer than the 23 character maximum", e.getMessage());
    assertThrows(NullPointerException.class, () -> new TaggedLogSink(null));

    List<Object> got = new ArrayList<>();
    LogGuard guard = new LogGuard();
    TaggedLogSink sink = new TaggedLogSink(guard, new LogSink() {
      public void onSuccess(Object result) {
        got.add(result);
      }
      public void onFailure(Throwable t) {
        got.add(t);
      }
    });
    LogMessage message = new LogMessage();
    Throwable failure = new Throwable();
    sink.onSuccess(message);
    sink.onFailure(failure);
    assertThrows(ClassCastException.class, () -> sink.onSuccess("text"));
    guard.closed = true;
    assertThrows(IllegalStateException.class, () -> sink.onSuccess(message));
    // Neither rejected call reached the wrapped sink.
    assertEquals(List.of(message, failure), got);
  }
}

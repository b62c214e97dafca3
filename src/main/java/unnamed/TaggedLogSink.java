/*
 * Both constructors fill the same two fields in different ways: one stores a tag in delegate and
 * leaves the guard null, the other stores a guard and a downstream sink, and both callbacks call
 * LogGuard.check on the guard before forwarding to that sink.
 */
package unnamed;

import androidx.core.util.Preconditions;

/**
 * Either holds a length-checked log tag, or forwards results to a sink after running its guard.
 */
public final class TaggedLogSink implements LogSink {

  public final Object maybeGuard;
  public final Object delegate;

  public TaggedLogSink(String tag) {
    Preconditions.checkNotNull(tag, "log tag cannot be null");
    // The 23-character limit is inclusive, so a 23-character tag is accepted and a 24-character
    // one throws.
    if (tag.length() > 23) {
      throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23));
    }
    delegate = tag;
    this.maybeGuard = null;
  }

  public TaggedLogSink(LogGuard guard, LogSink sink) {
    this.maybeGuard = guard;
    delegate = sink;
  }

  @Override
  public void onSuccess(Object result) {
    LogMessage message = (LogMessage) result;
    LogGuard.check((LogGuard) this.maybeGuard);
    ((LogSink) this.delegate).onSuccess(message);
  }

  @Override
  public void onFailure(Throwable t) {
    LogGuard.check((LogGuard) this.maybeGuard);
    ((LogSink) this.delegate).onFailure(t);
  }
}

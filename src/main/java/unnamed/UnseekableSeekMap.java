package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * Seeker for a stream that cannot be seeked: every position maps to time zero.
 */
public final class UnseekableSeekMap extends SeekMap.Unseekable implements PositionSeeker {

  public UnseekableSeekMap() {
    // The first value passed is Long.MIN_VALUE + 1, the second zero.
    super(-9223372036854775807L, 0L);
  }

  @Override
  public final long timeAt(long position) {
    return 0L;
  }

  @Override
  public final long dataEndPosition() {
    return -1L;
  }
}

package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * Seeker for a stream that cannot be seeked: every position maps to time zero.
 */
public final class UnseekableSeekMap extends SeekMap.Unseekable implements PositionSeeker {

  public UnseekableSeekMap() {
    super(C.TIME_UNSET, 0L);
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

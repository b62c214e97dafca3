/*
 * Player operations that callers use for playback state, position, buffering, seeking, repeat
 * mode, the current timeline and release. Implementations are not shown here, so only the
 * signatures define the contract.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

/**
 * Playback controls of a media player.
 */
public interface PlaybackControls {

    int getCurrentWindowIndex();

    long getDuration();

    long getContentPosition();

    boolean isPlaying();

    int getBufferedPercentage();

    void setPlayWhenReady(boolean playWhenReady);

    @Deprecated
    void setMediaItem(MediaItem mediaItem);

    @Deprecated
    void stop(boolean reset);

    void seekTo(int windowIndex, long positionMs);

    int getPlaybackState();

    void release();

    long getCurrentPosition();

    long getBufferedPosition();

    int getRepeatMode();

    int getCurrentPeriodIndex();

    long getTotalBufferedDuration();

    Timeline getCurrentTimeline();
}

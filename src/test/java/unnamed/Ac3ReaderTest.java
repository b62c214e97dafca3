/*
 * Feeds Ac3Reader a hand-built byte stream three bytes at a time and logs what it emits. One
 * Recorder acts as both the extractor output and the track output, and records each format plus
 * each sample's time, size and running byte count. Header fields are packed bit by bit with put,
 * and the second AC-3 frame is a byte copy of the first. The reader must therefore find sync words
 * split across chunks and switch formats when the E-AC-3 frame follows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.*;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ac3ReaderTest {

  /**
   * Formats and sample metadata from the Recorder, in emission order.
   */
  private final List<String> got = new ArrayList<>();

  @Test
  public void framesInPiecesGiveFormatsAndSamples() {
    Ac3Reader reader = new Ac3Reader("en");
    // Recorder returns itself for every track, so all output lands in got.
    reader.createTracks(new Recorder(), new TrackIdGenerator(1, 1));
    // A stray 0x0B, then two AC-3 frames: 48 kHz, 64 kbit/s (256 bytes), 3/2 with LFE.
    // Then E-AC-3: 384 bytes, 48 kHz, 6 blocks, stereo, with the JOC extension.
    byte[] bytes = new byte[2 + 256 * 2 + 384];
    bytes[0] = 0x0B;
    // Pairs are value then bit width. Here fscod 0 and frmsizecod 8 select 64 kbit/s at 48 kHz,
    // which is 128 words, or 256 bytes.
    put(bytes, 2, 0x0B77, 16, 0, 16, 0, 2, 8, 6, 8, 5, 0, 3, 7, 3, 0, 4, 1, 1);
    // The copy starts at 2 + 256 = 258, right after the first frame.
    System.arraycopy(bytes, 2, bytes, 258, 256);
    // Starts at 2 + 2 * 256 = 514. The 11-bit frame size 191 means (191 + 1) * 2 = 384 bytes.
    put(bytes, 514, 0x0B77, 16, 0, 5, 191, 11, 0, 2, 3, 2, 2, 3, 0, 1, 16, 5, 0, 8, 1, 1, 1, 6, 1, 8);
    // Sets 1000 µs as the first sample's time.
    reader.packetStarted(1000, 0);
    // Three-byte pieces make sync words and headers straddle consume calls, so the reader's
    // partial-header buffering is exercised.
    for (int i = 0; i < bytes.length; i += 3) {
      reader.consume(new ParsableByteArray(Arrays.copyOfRange(bytes, i, Math.min(i + 3, bytes.length))));
    }
    // Each sample: time, size, sample data written so far.
    assertEquals(List.of("audio/ac3 6 48000", "1000:256:256", "33000:256:512",
        "audio/eac3-joc 2 48000", "65000:384:896"), got);
  }

  /** Writes (value, bit count) pairs from the offset on. */
  private static void put(byte[] data, int offset, int... fields) {
    ParsableBitArray bits = new ParsableBitArray(data);
    bits.setPosition(offset * 8);
    for (int i = 0; i < fields.length; i += 2) {
      bits.putInt(fields[i], fields[i + 1]);
    }
  }

  private final class Recorder implements ExtractorOutput, TrackOutput {
    int dataBytes;

    public TrackOutput track(int id, int type) {
      return this;
    }
    public void endTracks() {}
    public void seekMap(SeekMap seekMap) {}

    public void format(Format f) {
      got.add(f.sampleMimeType + " " + f.channelCount + " " + f.sampleRate);
    }
    public int sampleData(DataReader input, int length, boolean allowEnd, int part) {
      return 0;
    }
    public void sampleData(ParsableByteArray data, int length, int part) {
      // Skips the bytes as a real output would consume them. dataBytes then holds all sample data
      // received before each metadata call.
      data.skipBytes(length);
      dataBytes += length;
    }
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData crypto) {
      got.add(timeUs + ":" + size + ":" + dataBytes);
    }
  }
}

/*
 * Splits an AC-3 or E-AC-3 elementary stream into frames and hands each frame to a TrackOutput.
 * consume runs a three-state machine: it scans for the 0x0B 0x77 sync word, collects a fixed
 * 128-byte header in a buffer, then copies the rest of the frame and writes its metadata, after
 * which it scans again. The header is parsed bit by bit to get sample rate, channel count, MIME
 * type, frame size and samples per frame. A new Format is sent only when one of the first three
 * changes. createTracks must run before consume, packetStarted supplies the time of the next
 * frame, and seek drops any partial frame.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class Ac3Reader implements ElementaryStreamReader {

  private static final int STATE_FINDING_SYNC = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_SAMPLE = 2;

  /**
   * Shares its 128-byte backing array with headerBuffer, so bytes copied in through headerBuffer
   * are parsed through this view without another copy.
   */
  public final ParsableBitArray headerBits;
  public final ParsableByteArray headerBuffer;
  public final String language;

  /**
   * Holds one of the three STATE_ constants and persists between consume calls, so a frame split
   * across input chunks resumes where it stopped.
   */
  public int state;
  /**
   * Counts the bytes of the current frame taken so far, including the two sync bytes and the
   * header; it keeps rising past 128 in the sample state, where it is compared with frameSize.
   */
  public int bytesRead;

  // Used to find the header.
  public boolean hasSyncword;

  // Used when reading the samples.
  public long timestampUs;
  /**
   * Holds the last Format sent to output; each new header is compared with it so format() is
   * called again only on a change.
   */
  public Format format;
  /**
   * Holds the total frame length in bytes from the current header, including the 128 header bytes
   * already passed on.
   */
  public int frameSize;
  /**
   * Added to timestampUs after each frame; for example, 1536 samples at 48000 Hz give 1536 *
   * 1000000 / 48000 = 32000.
   */
  public long sampleDurationUs;
  public TrackOutput output;

  public Ac3Reader(String language) {
    // Header bytes collect here until 128 are present, across several consume calls if needed.
    headerBits = new ParsableBitArray(new byte[128], 128);
    headerBuffer = new ParsableByteArray(headerBits.data);
    state = STATE_FINDING_SYNC;
    this.language = language;
  }

  @Override
  public final void seek() {
    // Discards any partial sync match, header or frame; format and timestamp are kept until the
    // next header and packetStarted replace them.
    state = STATE_FINDING_SYNC;
    bytesRead = 0;
    hasSyncword = false;
  }

  @Override
  public final void packetStarted(long timeUs, int flags) {
    // The timestamp goes to the next frame that completes and is then advanced once per frame, so
    // several frames in one packet get successive times.
    timestampUs = timeUs;
  }

  @Override
  public final void createTracks(
      ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
    // The format id is read after generateNewId so it belongs to the same track as the output;
    // both must be set before consume, which checks output.
    idGenerator.generateNewId();
    trackId = idGenerator.getFormatId();
    output = extractorOutput.track(idGenerator.getTrackId(), 1);
  }

  @Override
  public final void packetFinished() {
    // Do nothing.
  }

  @Override
  public final void consume(ParsableByteArray data) {
    Assertions.checkNotNull(output); // Asserts that createTracks has been called.

    // The outer loop lets one chunk hold the end of one frame, a whole frame and the start of
    // another, switching state as each phase finishes.
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SYNC:
          // Skip until we find the start of a header.
          while (data.bytesLeft() > 0) {
            if (!hasSyncword) {
              // hasSyncword carries over between calls, so a 0x0B at the end of one chunk and a
              // 0x77 at the start of the next still match.
              hasSyncword = (data.readUnsignedByte() == 0x0B);
            } else {
              int secondByte = data.readUnsignedByte();
              if (secondByte == 0x77) {
                hasSyncword = false;
                state = STATE_READING_HEADER;
                // The sync bytes used up by the search are written back so the buffer holds the
                // frame from its first byte, and bytesRead starts at 2.
                headerBuffer.getData()[0] = 0x0B;
                headerBuffer.getData()[1] = 0x77;
                bytesRead = 2;
                // This break leaves only the inner search loop; the outer loop then continues in
                // the header state with the remaining bytes.
                break;
              }
              // If the last byte was 0x0B and this byte is 0x0B, we continue to next byte to check again.
              hasSyncword = (secondByte == 0x0B);
            }
          }

          break;

        case STATE_READING_HEADER:
          // Read the header into headerBuffer.
          byte[] headerData = headerBuffer.getData();
          // Reads only what this chunk holds, up to 128 bytes in total; a short chunk leaves the
          // state unchanged so the next call adds to the buffer.
          int bytesToRead = Math.min(data.bytesLeft(), 128 - bytesRead);
          data.readBytes(headerData, bytesRead, bytesToRead);
          bytesRead += bytesToRead;

          if (bytesRead == 128) {
            // We've finished reading a header.
            headerBits.setPosition(0);
            ParsableBitArray headerBits = this.headerBits;
            // Peeks at the five bits that follow the first five bytes, the bit stream id, then
            // rewinds so the branch below parses from the start of the frame.
            int checkpoint = headerBits.getPosition();
            headerBits.skipBits(40);
            int streamType = headerBits.readBits(5);
            headerBits.setPosition(checkpoint);

            // Under the AC-3 standards, ids up to 10 are plain AC-3 and higher ids are E-AC-3.
            boolean isEac3 = streamType > 10;
            final int sampleRate;
            int channelCount, frameCount;
            int sampleCountPerCycle;
            final String mimeType;
            if (isEac3) {
              // Stays -1 when the two bits read are 3, so none of the subtype-dependent branches
              // below run.
              int eac3Subtype = -1;
              int acmod = 0;
              boolean lfeon = false;

              headerBits.skipBits(16);
              int subtypeBits = headerBits.readBits(2);
              if (subtypeBits == 0) {
                eac3Subtype = 0;
              } else if (subtypeBits == 1) {
                eac3Subtype = 1;
              } else if (subtypeBits == 2) {
                eac3Subtype = 2;
              }
              headerBits.skipBits(3);
              int frmSizeCod = headerBits.readBits(11);
              // The 11-bit value counts 16-bit words minus one, so the length in bytes is (value +
              // 1) * 2; for example, 767 gives 1536 bytes.
              frameCount = (frmSizeCod + 1) * 2;

              int fscod = headerBits.readBits(2);
              int numblkscod;
              int blocks;
              // When fscod is 3, a second 2-bit code selects the rate and the frame always has six
              // blocks, so numblkscod is set to 3 to match.
              if (fscod == 0x3) {
                sampleRate = Ac3Util.SAMPLE_RATE_BY_FSCOD2[headerBits.readBits(2)];
                blocks = 6;
                numblkscod = 3;
              } else {
                numblkscod = headerBits.readBits(2);
                blocks = Ac3Util.BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD[numblkscod];
                sampleRate = Ac3Util.SAMPLE_RATE_BY_FSCOD[fscod];
              }
              // Each block holds 256 samples, so six blocks give 1536 samples per frame.
              sampleCountPerCycle = blocks * 256;
              acmod = headerBits.readBits(3);
              lfeon = headerBits.readBit();
              channelCount = Ac3Util.CHANNEL_COUNT_BY_ACMOD[acmod] + (lfeon ? 1 : 0);
              // From here on, the parser only steps over optional fields: each readBit is a
              // presence flag and each skip must match the field width, because the MIME check at
              // the end reads bits at the position these skips leave.
              headerBits.skipBits(10);
              if (headerBits.readBit()) {
                headerBits.skipBits(8);
              }
              if (acmod == 0x0) {
                headerBits.skipBits(5);
                if (headerBits.readBit()) {
                  headerBits.skipBits(8);
                }

              }
              if (eac3Subtype == 0x1) {
                if (headerBits.readBit()) {
                  headerBits.skipBits(16);
                }
              }
              if (headerBits.readBit()) {
                if (acmod > 2) {
                  headerBits.skipBits(2);
                }
                if (((acmod & 0x1) != 0) && (acmod > 2)) {
                  headerBits.skipBits(6);
                }
                if ((acmod & 0x4) != 0) {
                  headerBits.skipBits(6);
                }
                if (lfeon && headerBits.readBit()) {
                  headerBits.skipBits(5);
                }
                if (eac3Subtype == 0x0) {
                  if (headerBits.readBit()) {
                    headerBits.skipBits(6);
                  }
                  if ((acmod == 0x0) && headerBits.readBit()) {
                    headerBits.skipBits(6);
                  }
                  if (headerBits.readBit()) {
                    headerBits.skipBits(6);
                  }
                  int mixdef = headerBits.readBits(2);
                  if (mixdef == 0x1) {
                    headerBits.skipBits(5);
                  } else if (mixdef == 0x2) {
                    headerBits.skipBits(12);
                  } else if (mixdef == 0x3) {
                    int mixdeflen = headerBits.readBits(5);
                    if (headerBits.readBit()) {
                      headerBits.skipBits(5);
                      if (headerBits.readBit()) {
                        headerBits.skipBits(4);
                      }
                      if (headerBits.readBit()) {
                        headerBits.skipBits(4);
                      }
                      if (headerBits.readBit()) {
                        headerBits.skipBits(4);
                      }
                      if (headerBits.readBit()) {
                        headerBits.skipBits(4);
                      }
                      if (headerBits.readBit()) {
                        headerBits.skipBits(4);
                      }
                      if (headerBits.readBit()) {
                        headerBits.skipBits(4);
                      }
                      if (headerBits.readBit()) {
                        headerBits.skipBits(4);
                      }
                      if (headerBits.readBit()) {
                        if (headerBits.readBit()) {
                          headerBits.skipBits(4);
                        }
                        if (headerBits.readBit()) {
                          headerBits.skipBits(4);
                        }
                      }
                    }
                    if (headerBits.readBit()) {
                      headerBits.skipBits(5);
                      if (headerBits.readBit()) {
                        headerBits.skipBits(7);
                        if (headerBits.readBit()) {
                          headerBits.skipBits(8);
                        }
                      }
                    }
                    // The mix data is mixdeflen + 2 bytes long, so mixdeflen 0 skips 16 bits; the
                    // reader then moves to a byte boundary.
                    headerBits.skipBits((mixdeflen + 2) * 8);
                    // Move on to the next byte boundary.
                    headerBits.byteAlign();
                  }
                  if (acmod < 2) {
                    if (headerBits.readBit()) {
                      headerBits.skipBits(14);
                    }
                    if ((acmod == 0x0) && headerBits.readBit()) {
                      headerBits.skipBits(14);
                    }
                  }
                  if (headerBits.readBit()) {
                    if (numblkscod == 0x0) {
                      headerBits.skipBits(5);
                    } else {
                      // With more than one block per frame, each block carries its own presence
                      // flag for a 5-bit field.
                      for (int blk = 0; blk < blocks; blk++) {
                        if (headerBits.readBit()) {
                          headerBits.skipBits(5);
                        }
                      }

                    }
                  }
                }
              }
              if (headerBits.readBit()) {
                headerBits.skipBits(5);
                if (acmod == 0x2) {
                  headerBits.skipBits(4);
                }
                if (acmod >= 0x6) {
                  headerBits.skipBits(2);
                }
                if (headerBits.readBit()) {
                  headerBits.skipBits(8);
                }
                if ((acmod == 0x0) && headerBits.readBit()) {
                  headerBits.skipBits(8);
                }
                if (fscod < 0x3) {
                  headerBits.skipBit();
                }
              }
              if (eac3Subtype == 0x0 && numblkscod != 0x3) {
                headerBits.skipBit();
              }
              if (eac3Subtype == 0x2 && (numblkscod == 0x3 || headerBits.readBit())) {
                headerBits.skipBits(6);
              }
              // Picks the -joc MIME type only when the flag is set and the next 6-bit and 8-bit
              // values both equal 1; when the flag is clear, short-circuiting leaves the later
              // bits unread.
              if (headerBits.readBit() && headerBits.readBits(6) == 0x01 && headerBits.readBits(8) == 0x01) {
                mimeType = "audio/eac3-joc";
              } else {
                mimeType = "audio/eac3";
              }
            } else {
              // Steps over the 16-bit sync word and the 16-bit CRC to reach the 2-bit sample rate
              // code.
              headerBits.skipBits(32);
              int fscod = headerBits.readBits(2);
              if (fscod == 0x3) {
                // Rate code 3 has no entry in the rate table, so the MIME type stays null and
                // sampleRate is set to -1 below.
                mimeType = null;
              } else {
                mimeType = "audio/ac3";
              }
              int frmSizeCod = headerBits.readBits(6);
              frameCount = Ac3Util.getAc3SyncframeSize(fscod, frmSizeCod);
              // Steps over the 5-bit stream id and the 3-bit service mode to reach the 3-bit
              // channel mode.
              headerBits.skipBits(8);
              int addrPart = headerBits.readBits(3);
              // Optional 2-bit fields follow depending on the channel mode: one when the mode is
              // odd and not 1 (3, 5, 7), one when bit 2 is set (4 to 7), and one only when it
              // equals 2; all must be skipped to land on the LFE flag.
              if ((addrPart & 0x01) != 0 && addrPart != 0x01) {
                headerBits.skipBits(2);
              }
              if ((addrPart & 0x4) != 0) {
                headerBits.skipBits(2);
              }
              if (addrPart == 0x02) {
                headerBits.skipBits(2);
              }
              if (fscod < 0x3) {
                sampleRate = Ac3Util.SAMPLE_RATE_BY_FSCOD[fscod];
              } else {
                sampleRate = -1;
              }
              boolean lfeon = headerBits.readBit();
              channelCount = Ac3Util.CHANNEL_COUNT_BY_ACMOD[addrPart] + (lfeon ? 1 : 0);
              // AC-3 frames always carry six blocks of 256 samples.
              sampleCountPerCycle = 1536;
            }

            // The first header always builds a format because format is null; later headers
            // rebuild it only when channels, rate or MIME type differ.
            if (format == null || channelCount != format.channelCount || sampleRate != format.sampleRate
                || !Util.areEqual(mimeType, format.sampleMimeType)) {
              Format.Builder formatBuilder = new Format.Builder();
              formatBuilder.setId(trackId);
              formatBuilder.setSampleMimeType(mimeType);
              formatBuilder.setChannelCount(channelCount);
              formatBuilder.setSampleRate(sampleRate);
              formatBuilder.setLanguage(language);
              format = formatBuilder.build();
              output.format(format);
            }
            this.frameSize = frameCount;
            // The duration uses the rate of the format just checked against this header.
            sampleDurationUs = sampleCountPerCycle * 1000000L / format.sampleRate;

            headerBuffer.setPosition(0);
            // The 128 header bytes are passed on as the start of the sample; bytesRead stays at
            // 128, so the sample state copies only frameSize - 128 more bytes.
            output.sampleData(headerBuffer, 128, 0);
            state = STATE_READING_SAMPLE;
          }
          break;

        case STATE_READING_SAMPLE:
          int bytesToRead2 = Math.min(data.bytesLeft(), frameSize - bytesRead);
          output.sampleData(data, bytesToRead2, 0);
          bytesRead += bytesToRead2;
          if (bytesRead == frameSize) {
            // Flag 1 marks every frame as a key frame; the sample spans all frameSize bytes just
            // written, with no offset.
            output.sampleMetadata(timestampUs, 1, frameSize, 0, null);
            timestampUs += sampleDurationUs;
            // Start looking for the next frame.
            state = STATE_FINDING_SYNC;
          }
          break;
      }
    }
  }

  /**
   * Set in createTracks and used as the id of each Format built.
   */
  public String trackId;
}

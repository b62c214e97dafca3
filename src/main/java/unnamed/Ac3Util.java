package unnamed;

/**
 * AC-3 and E-AC-3 syncframe tables (ATSC A/52), for {@link Ac3Reader}.
 */
public final class Ac3Util {

    public static final int[] SAMPLE_RATE_BY_FSCOD = {48000, 44100, 32000};
    /** The reduced rates of E-AC-3 when fscod is 3. */
    public static final int[] SAMPLE_RATE_BY_FSCOD2 = {24000, 22050, 16000};
    public static final int[] BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD = {1, 2, 3, 6};
    /** Full-range channels of each audio coding mode; the LFE channel is counted apart. */
    public static final int[] CHANNEL_COUNT_BY_ACMOD = {2, 1, 2, 3, 3, 4, 4, 5};
    /** Nominal bit rates in kbit/s, one for each pair of frmsizecod values. */
    private static final int[] BITRATE_BY_HALF_FRMSIZECOD =
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};

    private Ac3Util() {
    }

    /**
     * Returns the size in bytes of an AC-3 syncframe of 1536 samples, or -1 for a reserved fscod or
     * frmsizecod. At 44.1 kHz the odd frmsizecod of a pair is one 16-bit word longer.
     */
    public static int getAc3SyncframeSize(int fscod, int frmsizecod) {
        if (fscod > 2 || frmsizecod >= BITRATE_BY_HALF_FRMSIZECOD.length * 2) {
            return -1;
        }
        int bitrate = BITRATE_BY_HALF_FRMSIZECOD[frmsizecod / 2];
        if (fscod == 1) {
            return 2 * (bitrate * 1536000 / (44100 * 16) + frmsizecod % 2);
        }
        // 1536 samples last 32 ms at 48 kHz and 48 ms at 32 kHz.
        return bitrate * (fscod == 0 ? 4 : 6);
    }
}

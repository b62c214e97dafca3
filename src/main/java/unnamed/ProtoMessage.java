package unnamed;

/**
 * A message built by {@link ProtoBuilder}.
 */
public final class ProtoMessage {

    private static final ProtoMessage DEFAULT = new ProtoMessage();

    private ProtoMessage() {
    }

    public static ProtoMessage getDefault() {
        return DEFAULT;
    }
}

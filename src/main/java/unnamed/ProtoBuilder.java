/*
 * Builder for ProtoMessage; both constructors start from its default instance and the marker is
 * ignored.
 */
package unnamed;

/**
 * Builder for {@link ProtoMessage}.
 */
public final class ProtoBuilder extends MessageBuilder<ProtoMessage, ProtoBuilder> {

    public ProtoBuilder() {
        super(ProtoMessage.getDefault());
    }

    public ProtoBuilder(BuilderMarker marker) {
        super(ProtoMessage.getDefault());
    }
}

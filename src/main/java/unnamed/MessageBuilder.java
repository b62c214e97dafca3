package unnamed;

/**
 * Builds messages of type M, starting from M's default instance; B is the builder's own type.
 */
public abstract class MessageBuilder<M, B extends MessageBuilder<M, B>> {

    public final M defaultInstance;

    protected MessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}

package unnamed;

public final class DefaultMessageHandler implements MessageListener {
  /**
   * A non-Message argument makes the cast throw ClassCastException. A null argument passes.
   */
  @Override
  public final void handle(Object message) {
      // The message is only checked for its type; nothing else is done with it.
      Message received = (Message) message;
  }

  /**
   * Both arguments are ignored.
   */
  public DefaultMessageHandler(ServiceContext context, Settings settings) {
  }
}

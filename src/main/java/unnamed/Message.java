package unnamed;

/**
 * A message that a {@link MessageListener} handles.
 */
public class Message {
}

package unnamed;

/**
 * The context of a service that handles messages.
 */
public class ServiceContext {
}

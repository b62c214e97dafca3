package unnamed;

/**
 * The context an ad request was made in.
 */
public class AdRequestContext {
}

package unnamed;

/**
 * The environment a component is presented in.
 */
public class Environment {
}

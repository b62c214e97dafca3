package unnamed;

/**
 * Marks a builder constructor apart from the no-argument one.
 */
public final class BuilderMarker {
}

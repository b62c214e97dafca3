package unnamed;

/**
 * Where an extractor puts what it extracts.
 */
public interface StreamOutput {
}

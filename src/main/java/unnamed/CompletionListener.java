package unnamed;

/**
 * Told when a remote operation completes.
 */
public interface CompletionListener {

    void onResult(boolean result);
}

/*
 * Callback that receives a failure reason as a string.
 */
package unnamed;

public interface ErrorCallback {

    void onError(String reason);
}

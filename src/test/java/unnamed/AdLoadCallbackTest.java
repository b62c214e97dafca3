/*
 * Checks AdLoadCallback in two ways. onAdLoadFailed reports a load error to its listener as a
 * response bundle, then a details call, then a code call; once the details call throws
 * RemoteException, the code call for that error is not made. checkLoadError is quiet when idle or
 * at the retry threshold. It rethrows the pending load's last error past the threshold, or else
 * the callback's own failure.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.RemoteException;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoadCallbackTest {

  @Test
  public void failureNotifiesThreeWaysUntilRemoteException() {
    List<String> calls = new ArrayList<>();
    AdEventListener listener = new AdEventListener() {
      public void notifyLoadFailedResponse(Bundle response) {
        calls.add(response.getString("domain"));
      }
      public void notifyLoadFailedDetails(int code, String message) throws RemoteException {
        calls.add(code + message);
        // The list holds 2 entries after the first error's details call and 5 after the second's,
        // so only the second error throws.
        if (calls.size() > 3) {
          throw new RemoteException();
        }
      }
      public void notifyLoadFailedCode(int code) {
        calls.add("" + code);
      }
    };
    AdLoadCallback callback = new AdLoadCallback(new AdRequestContext(), listener, new MediationAd());
    callback.onAdLoadFailed(new AdLoadError(3, "No fill", "ads"));
    callback.onAdLoadFailed(new AdLoadError(0, "Internal", "ads"));
    // The second error ends after "0Internal", with no "0" entry, because the code call is skipped
    // after the exception.
    assertEquals(List.of("ads", "3No fill", "3", "ads", "0Internal"), calls);
  }

  @Test
  public void checkLoadErrorThrowsPendingOrPastThreshold() throws IOException {
    AdLoadCallback callback = new AdLoadCallback();
    // No task and no failure: the call returns quietly.
    callback.checkLoadError(0);
    PendingLoad load = new PendingLoad();
    load.retryThreshold = 3;
    load.errorCount = 3;
    load.lastError = new IOException();
    callback.task = load;
    // An errorCount equal to the threshold of 3 does not throw, and 4 does, so the limit is
    // strictly greater than.
    callback.checkLoadError(0);
    load.errorCount = 4;
    assertSame(load.lastError, assertThrows(IOException.class, () -> callback.checkLoadError(0)));
    load.errorCount = 0;
    callback.failure = new IOException();
    // With errorCount back at 0 the task no longer throws, so the exception thrown is the
    // callback's own failure.
    assertSame(callback.failure, assertThrows(IOException.class, () -> callback.checkLoadError(0)));
  }
}

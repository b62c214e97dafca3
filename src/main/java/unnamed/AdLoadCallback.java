package unnamed;

import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.Executors;

public final class AdLoadCallback implements AdListener {
  // The callback executor, or the event listener when built from a mediation ad.
  public final Object target;

  // A pending fatal error, or the request context when built from a mediation ad.
  public Object failure;

  // The current load task, or the mediation ad.
  public Object task;

  /**
   * A single thread runs the callbacks one at a time, in submission order.
   */
  public AdLoadCallback() {
    this.target =
        Executors.newSingleThreadExecutor(new CallbackThreadFactory());
  }

  @Override
  public void onAdLoadFailed(AdLoadError loadError) {
    // Needs the mediation-ad constructor, which puts the ad in task and the listener in target. A
    // RemoteException from any notification is logged and skips the notifications after it.
    try {
      String name = ((MediationAd) task).getClass().getCanonicalName();
      int errorCode = loadError.code;
      String errorMessage = loadError.message;
      String errorDomain = loadError.domain;
      // Capacity is 74 fixed characters plus 11 for the widest int, "-2147483648", giving 85, plus
      // the variable strings.
      AdLog.info(
          new StringBuilder(85 + String.valueOf(name).length() + String.valueOf(errorMessage).length() + String.valueOf(errorDomain).length())
              .append(name)
              .append(
                  "failed to load mediation ad: ErrorCode = ")
              .append(errorCode)
              .append(". ErrorMessage = ")
              .append(errorMessage)
              .append(". ErrorDomain = ")
              .append(errorDomain)
              .toString());
      ((AdEventListener) this.target).notifyLoadFailedResponse(loadError.toResponse());
      ((AdEventListener) this.target).notifyLoadFailedDetails(
          loadError.code, loadError.message);
      ((AdEventListener) this.target).notifyLoadFailedCode(loadError.code);
    } catch (RemoteException remoteException) {
      AdLog.warn("", remoteException);
    }
  }

  /** Throws the pending fatal error, or the current task's error once it has failed too often. */
  public void checkLoadError(int retryLimit) throws IOException {
    // A pending fatal error is thrown before the current task is looked at.
    IOException pendingError = (IOException) this.failure;
    if (pendingError != null) {
      throw pendingError;
    }
    PendingLoad current = (PendingLoad) this.task;
    if (current != null) {
      int threshold = current.retryThreshold;
      IOException lastError = current.lastError;
      // The comparison is strict: with retryThreshold 3, an errorCount of 3 returns quietly and 4
      // throws.
      if (lastError != null && current.errorCount > threshold) {
        throw lastError;
      }
    }
  }

  public AdLoadCallback(AdRequestContext context, AdEventListener listener, MediationAd ad) {
    this.failure = context;
    this.target = listener;
    this.task = ad;
  }

  public boolean hasTask() {
    return (PendingLoad) task != null;
  }
}

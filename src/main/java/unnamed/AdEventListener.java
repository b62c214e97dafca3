package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Remote listener of an ad load, told of a failure in three forms.
 */
public interface AdEventListener {

    void notifyLoadFailedResponse(Bundle response) throws RemoteException;

    void notifyLoadFailedDetails(int code, String message) throws RemoteException;

    void notifyLoadFailedCode(int code) throws RemoteException;
}

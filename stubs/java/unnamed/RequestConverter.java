/* Part of the Google Mobile Ads stand-in (no network, plain ads only): turns a request into the bundle that a loader reads. */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class RequestConverter {
    public static final RequestConverter DEFAULT = new RequestConverter();

    public Bundle convert(Context context, AdRequestConfig request) {
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        bundle.putStringArrayList("testDevices", new ArrayList<>(request.testDevices));
        return bundle;
    }
}

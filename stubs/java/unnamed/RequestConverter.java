/* Part of the Google Mobile Ads stand-in (no network, plain ads only): turns a request into the bundle that a loader reads. */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RequestConverter {
    public static final RequestConverter instance = new RequestConverter();
    public static final RequestConverter DEFAULT = instance;

    public Bundle toParcel(Context context, AdRequestData request) {
        return bundle(context, request.testDeviceIds);
    }

    public Bundle convert(Context context, AdRequestConfig request) {
        return bundle(context, request.testDevices);
    }

    private static Bundle bundle(Context context, List<String> testDevices) {
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        bundle.putStringArrayList("testDevices", new ArrayList<>(testDevices));
        return bundle;
    }
}

/* Part of the Google Mobile Ads stand-in (no network, plain ads only): an app open ad request. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestData {
    public final List<String> testDeviceIds;

    public AdRequestData(AdRequestBuilder builder) {
        testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }
}

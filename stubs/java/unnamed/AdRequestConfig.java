/* Part of the Google Mobile Ads stand-in (no network, plain ads only): an ad request. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestConfig {
    public final List<String> testDevices;

    public AdRequestConfig(AdRequestOptions options) {
        testDevices = new ArrayList<>(options.testDevices);
    }
}

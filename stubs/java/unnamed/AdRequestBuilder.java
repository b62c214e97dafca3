/* Part of the Google Mobile Ads stand-in (no network, plain ads only): builds an app open ad request. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}

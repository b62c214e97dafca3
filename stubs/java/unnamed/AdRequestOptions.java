/* Part of the Google Mobile Ads stand-in (no network, plain ads only): builds an ad request. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestOptions {
    public final List<String> testDevices = new ArrayList<>();
}

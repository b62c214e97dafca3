/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the factories of the ad managers and loaders. */
package unnamed;

public class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();

    public final AdManagerFactory managerFactory = new AdManagerFactory();
    public final AdLoaderFactory loaderFactory = new AdLoaderFactory();
}

/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the binder of a loader that could not be built. */
package unnamed;

public class EmptyLoaderBinder {
}

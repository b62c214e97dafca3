/* Part of the Google Mobile Ads stand-in (no network, plain ads only): told when the SDK is set up. */
package unnamed;

public interface InitCompleteListener {
    void onInitComplete(InitStatus initStatus);
}

package unnamed;

/**
 * Told when an ad fails to load.
 */
public interface AdListener {

    void onAdLoadFailed(AdLoadError loadError);
}

package unnamed;

/**
 * An ad loaded through a mediation adapter; failures name it by its class.
 */
public class MediationAd {
}

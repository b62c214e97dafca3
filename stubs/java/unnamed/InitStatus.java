/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the state after set-up (no mediation adapters here). */
package unnamed;

public class InitStatus {
}

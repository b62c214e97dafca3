/* Part of the Google Mobile Ads stand-in (no network, plain ads only): the mediation adapters of app open ads (none here). */
package unnamed;

public class AdapterFactory {
}

// Stand-in for Oneway's interstitial (ad service, not rebuilt): present only for the SDK check.
package mobi.oneway.export.Ad;

public class OWInterstitialAd {
}

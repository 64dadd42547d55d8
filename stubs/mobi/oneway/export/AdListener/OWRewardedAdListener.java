// Stand-in for Oneway's rewarded video listener (ad service, not rebuilt): the callbacks OnewayVideo listens for.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.Ad.OWRewardedAd;

public interface OWRewardedAdListener {
    void onReward(boolean rewarded, String tag, float value);

    void onReady(OWRewardedAd ad);

    void onReadyFailed(OWRewardedAd ad, String message);

    void onShowFailed(OWRewardedAd ad, String message);

    void onClose(OWRewardedAd ad);

    void onClick(OWRewardedAd ad);
}

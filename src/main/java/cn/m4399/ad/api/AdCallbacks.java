/*
 * Groups the load callback, which reports either the loaded ad or an error message.
 */
package cn.m4399.ad.api;

public interface AdCallbacks {
    interface LoadCallback {
        void onLoaded(InterstitialAd2 ad);

        void onError(String message);
    }
}

package cn.m4399.ad.api;

/**
 * {@link AdCallbacks} under its short name.
 */
public interface c extends AdCallbacks {
    /**
     * {@link AdCallbacks.LoadCallback} under its short names: a(g) loaded, a(String) failed.
     */
    abstract class a_2 implements LoadCallback {
        public abstract void a(g ad);

        public abstract void a(String message);

        @Override
        public final void onLoaded(InterstitialAd2 ad) {
            a(ad);
        }

        @Override
        public final void onError(String message) {
            a(message);
        }
    }
}

// Stand-in for Pangle's dislike dialog (ad service, not rebuilt): the callback a dislike choice reaches.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}

/*
 * Reads a video's meta data in the background for VideoMaterial.fillContent; the result array is
 * written into the material, and a success or a code-3 failure goes to the fill callback.
 */
package cn.m4399.ad.model.material;

import cn.m4399.ad.R;
import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;
import cn.m4399.support.videoplay.VideoMetaRetriever;

final class VideoMetaTask extends VideoMetaRetriever {
    final ResultCallback callback;
    final VideoMaterial material;
    ResultCallback<AdMaterial> pendingCallback;

    VideoMetaTask(ResultCallback callback, VideoMaterial material) {
        this.callback = callback;
        this.material = material;
    }

    @Override
    protected void onPreExecute() {
        pendingCallback = callback;
    }

    @Override
    protected void onPostExecute(Integer[] data) {
        // Exactly three values are expected, in the order duration, width, height; a null or
        // differently sized array counts as a parse failure.
        if (data != null && data.length == 3) {
            material.mDuration = data[0];
            material.mVideoWidth = data[1];
            material.mVideoHeight = data[2];

            Logger.wtfIfLoggable("Video Material parsed success: %s", material);
            Result<AdMaterial> result = new Result<>(0, true, "success", material);
            pendingCallback.onResult(result);
        } else {
            Result<AdMaterial> result = new Result<>(3,
                    false, R.string.m4399ad_error_parse_video_meta, material);
            pendingCallback.onResult(result);
        }

        // Dropped after delivery so the task holds no callback once it is done.
        pendingCallback = null;
    }
}

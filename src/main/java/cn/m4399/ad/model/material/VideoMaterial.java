/*
 * Video ad material parsed from the data's video object. Parsing already starts preparing a player
 * for the URL when downloads are allowed, and fillContent reads the duration and frame size in the
 * background through VideoMetaTask. The material counts as prepared only once that duration is
 * positive and the preloaded player is ready.
 */
package cn.m4399.ad.model.material;

import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.NonNull;

import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.advert.abs.AdData;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.api.ResourceAdInfo;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.core.AdSizer;
import cn.m4399.ad.core.AdViewFactory;
import cn.m4399.support.ResultCallback;

import org.json.JSONObject;

/**
 * Video material which from {@link MobileAds.Native.MaterialType#Video}.
 */
public class VideoMaterial extends AdMaterial {
    private static final long serialVersionUID = 7161562724696235052L;
    /**
     * First taken from the JSON duration, then replaced with the value VideoMetaTask reads from
     * the video file.
     */
    int mDuration;
    private String mVideoUrl;
    int mVideoHeight;
    int mVideoWidth;

    private double mReward;
    private boolean mImpressDetails;
    private boolean mCloseable;

    public VideoMaterial(JSONObject data) {
        super(data);

        // impressDetail and closeable default to 1, so a missing field means true; a missing
        // exchange gives a reward of 0.
        mImpressDetails = data.optInt("impressDetail", 1) == 1;
        JSONObject video = data.optJSONObject("video");
        // Without a video object the URL stays null and the duration 0, so isPrepared stays false.
        if (video != null) {
            mVideoUrl = video.optString("url");
            // When downloads aren't allowed no player is created, so isPrepared stays false and
            // the material is never served from the preload cache.
            if (AdManager.getInstance().isDownloadAllowed()) {
                VideoPreloader.preload(mVideoUrl);
            }
            mDuration = video.optInt("duration");
            mReward = video.optDouble("exchange", 0);
            mCloseable = video.optInt("closeable", 1) == 1;
        }
    }

    // Parses the video meta (duration, width, height) in the background.
    private static void startMetaTask(String url, ResultCallback<AdMaterial> callback, VideoMaterial material) {
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so meta
        // reads don't wait behind other tasks.
        new VideoMetaTask(callback, material).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
    }

    @Override
    public MobileAds.Native.MaterialType getDescriptor() {
        return MobileAds.Native.MaterialType.Video;
    }

    @Override
    public View inflate(View.OnClickListener containerListener, AdViewFactory factory,
                        AdSizer sizer, AdArchetype archetype) {
        return factory.createVideoView(containerListener, this, sizer, archetype.getAdCloseMode());
    }

    @Override
    public void fillContent(ResultCallback<AdMaterial> callback) {
        startMetaTask(mVideoUrl, callback, this);
    }

    @Override
    public boolean isPrepared() {
        return mDuration > 0 && VideoPreloader.isReady(mVideoUrl);
    }

    @Override
    public AdData transform() {
        return new ResourceAdInfo(mVideoUrl, mVideoWidth, mVideoHeight, mDuration);
    }

    public int getDuration() {
        return mDuration;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public double getReward() {
        return mReward;
    }

    public boolean isImpressDetails() {
        return mImpressDetails;
    }

    public boolean isClosable() {
        return mCloseable;
    }

    @Override
    public @NonNull String toString() {
        return "VideoMaterial{" +
                "mDuration=" + mDuration +
                ", mVideoUrl='" + mVideoUrl + '\'' +
                ", mVideoHeight=" + mVideoHeight +
                ", mVideoWidth=" + mVideoWidth +
                ", mReward=" + mReward +
                ", mAdAction=" + getAdAction() +
                '}';
    }
}

/*
 * Caches one VideoPlayer per video URL that has begun preparing. VideoMaterial starts the
 * preparation while parsing and checks readiness through isReady. take hands the player out while
 * removing it, after which isReady is false for that URL until it is preloaded again.
 */
package cn.m4399.ad.model.material;

import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.m4399.ad.R;
import cn.m4399.support.Logger;
import cn.m4399.support.SdkContext;
import cn.m4399.support.videoplay.MPlayerException;
import cn.m4399.support.videoplay.VideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频预加载
 */
public class VideoPreloader {
    private static final Map<String, VideoPlayer> players = new HashMap<>();

    static void preload(String mUrl) {
        // A URL already present is not prepared twice; a player that failed to prepare is not
        // stored, so a later preload tries again.
        if (!players.containsKey(mUrl)) { // 未预加载过
            VideoPlayer vPlayer = createPlayer(mUrl);
            if (vPlayer != null) {
                players.put(mUrl, vPlayer);
                Logger.wtfIfLoggable("Video preload start: %s", mUrl);
            }
        }
    }

    static boolean isReady(String url) {
        return players.containsKey(url) &&
                players.get(url) != null && players.get(url).isPrepared();
    }

    public static VideoPlayer take(String url) {
        return players.remove(url);
    }

    @Nullable
    private static VideoPlayer createPlayer(String vUrl) {
        VideoPlayer vPlayer = new VideoPlayer();
        try {
            vPlayer.prepare(vUrl);
            return vPlayer;
        } catch (MPlayerException e) {
            Logger.error("Play video error: %s",
                    e.getMessage());
            Toast.makeText(SdkContext.getAppContext(),
                    R.string.m4399ad_error_play_video, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}

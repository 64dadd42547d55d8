/*
 * Hosts a rewarded video ad in a fragment. onCreateView reads the slot from the shared AdManager
 * and then does one of three things: it plays a preloaded video material at once; for an instant
 * ad, it builds an empty player and starts a network load; or it reports an error and finishes the
 * activity. Player callbacks drive the countdown label and the one-time start and completion
 * reports, and completion fires onComplete and then onReward. Closing while the countdown runs,
 * unless the archetype allows immediate close, goes through a quit dialog that pauses playback.
 * Lifecycle methods pause, resume and release the player and countdown.
 */
package cn.m4399.ad.control.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.m4399.ad.R;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.api.AdLoader;
import cn.m4399.ad.api.VideoAdListener;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.render.screen.OrientedScreenMetrics;
import cn.m4399.ad.render.video.RewardedVideoView;
import cn.m4399.ad.model.material.VideoMaterial;
import cn.m4399.ad.model.material.VideoPreloader;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.Logger;
import cn.m4399.support.ResUtils;
import cn.m4399.support.SdkContext;
import cn.m4399.support.transition.EasyTransition;
import cn.m4399.support.transition.EasyTransitionOptions;
import cn.m4399.support.videoplay.MPlayer;
import cn.m4399.support.videoplay.MPlayerException;
import cn.m4399.support.videoplay.MPlayerListener;
import cn.m4399.support.videoplay.SurfaceViewDisplay;
import cn.m4399.support.videoplay.VideoFrames;
import cn.m4399.support.videoplay.VideoPlayer;

/**
 * Plays a rewarded video ad.
 */
public class RewardedVideoFragment extends Fragment
        implements MPlayerListener, View.OnClickListener,
        BackPressHandler, MediaPlayer.OnErrorListener {
    /**
     * Taken from the preloader or created in onCreateView. It stays null until one of those play
     * paths runs, which is why onPause, onResume and onDestroy check it.
     */
    VideoPlayer player;
    View rootView;
    /**
     * material and archetype are filled by loadAdData from the manager's slot. archetype also
     * feeds the instant loader and the close-mode check in isCloseBlocked.
     */
    VideoMaterial material;

    AdArchetype archetype;

    /**
     * Copied from the slot's enabled flag. It picks the instant path in onCreateView when the slot
     * holds no material.
     */
    private boolean instantAd;

    private SurfaceView surfaceView;

    Dialog quitDialog;
    private ProgressBar loadIndicator;
    CountdownTimer countdown;
    /**
     * Set once by reportVideoEnd and never cleared, so completion is reported at most once and
     * onResume no longer restarts the player.
     */
    private boolean completed;

    /**
     * Wall-clock milliseconds taken at the first start report; reportVideoEnd derives playTime
     * from it.
     */
    private long startTime;
    /**
     * Guards reportVideoStart so the show events and onShow fire only once, even if onVideoReady
     * runs again.
     */
    private boolean adShown;
    private VolumeController volumeController;

    final AdManager getAdService() {
        return AdManager.getInstance();
    }

    /**
     * Falls back to a default listener when none is registered.
     */
    final VideoAdListener getAdCallback() {
        // A registered listener is cast to VideoAdListener without a check. With none registered,
        // each call builds a new ToastErrorListener.
        AdListener listener = getAdService().getAdListener();
        if (listener == null) {
            return new ToastErrorListener(this);
        }

        return (VideoAdListener) listener;
    }

    /**
     * Counts whole seconds down in a TextView on the main looper, with CountdownTask as the tick.
     * start, resume and stop only post or remove messages, and every post first clears all pending
     * ones.
     */
    class CountdownTimer {
        final Runnable tick = new CountdownTask(this);
        Handler handler = new Handler(Looper.getMainLooper());
        int remainingSeconds;
        TextView label;

        CountdownTimer(TextView label, int total) {
            this.label = label;
            // Milliseconds are truncated to whole seconds: 15500 gives 15. Any duration under 1000
            // gives 0, so hasRemaining is false from the start.
            this.remainingSeconds = total / 1000;
        }

        private String textDuration(int seconds) {
            return SdkContext.getAppContext().getString(R.string.m4399ad_fmt_video_duration, seconds);
        }

        boolean hasRemaining() {
            return this.remainingSeconds > 0;
        }

        void finishCountdown() {
            showEnd();
            reportVideoEnd();
        }

        /**
         * After release the handler and label are null, so a later start, resume or showEnd would
         * throw; onDestroy is the only caller here.
         */
        void release() {
            stopTicks();
            this.handler = null;
            this.label = null;
        }

        void stop() {
            stopTicks();
        }

        void resume() {
            // resume posts the tick with no delay, while start waits one second and also shows the
            // label.
            stopTicks();
            handler.post(tick);
        }

        void start() {
            stopTicks();
            showLabel();
            handler.postDelayed(tick, 1000);
        }

        /**
         * Forcing zero makes hasRemaining false, which lets closing go through without the dialog;
         * HideViewTask is then posted one second later.
         */
        void showEnd() {
            this.remainingSeconds = 0;
            this.label.setText(textDuration(remainingSeconds));
            handler.postDelayed(new HideViewTask(this), 1000);
        }

        void stopTicks() {
            handler.removeCallbacks(tick);
            // Passing null removes every callback and message on this handler, including a pending
            // HideViewTask, not just the tick.
            handler.removeCallbacksAndMessages(null);
        }

        void showLabel() {
            label.setVisibility(View.VISIBLE);
            label.setText(textDuration(remainingSeconds));
        }
    }

    /**
     * Whether closing has to be confirmed because the countdown is still running.
     */
    private boolean isCloseBlocked() {
        // Closing is blocked only when the close mode is not immediately closable and a countdown
        // exists with seconds left. Before initTimer runs, for example while an instant ad loads,
        // nothing blocks it.
        return !archetype.getAdCloseMode().immediateClosable()
                && countdown != null
                && countdown.hasRemaining();
    }

    /**
     * Returns true only when the slot holds a material. A slot without one still sets archetype
     * and instantAd, which onCreateView uses to choose the instant path.
     */
    private boolean loadAdData() {
        AdManager.MaterialSlot slot = getAdService().getSlot();
        if (slot != null) {
            this.material = (VideoMaterial) slot.material;
            this.archetype = slot.archetype;
            this.instantAd = slot.enabled;
            return material != null;
        }

        return false;
    }

    /**
     * Loads a fresh ad for the same archetype, skipping any cache; the result goes to
     * AdLoadCallback built with this fragment.
     */
    private void loadInstantAd() {
        AdLoader loader = new AdLoader();

        loader.setCallback(new AdLoadCallback(this));
        loader.setSource(archetype);
        loader.loadWithoutCache();
    }

    private boolean isQuitDialogShowing() {
        return quitDialog != null && quitDialog.isShowing();
    }

    private void showQuitDialog() {
        // Returns early when the activity is not alive, because the dialog needs a live activity
        // to inflate into and show on.
        if (!ContextUtils.isActivityAlive(getActivity())) {
            return;
        }

        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.m4399ad_dialog_quit_video_alert, null);
        int width = getActivity().getResources()
                .getDimensionPixelOffset(R.dimen.m4399ad_video_dialog_width);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);

        quitDialog = new Dialog(getActivity(), R.style.m4399ad_Dialog_Alert);
        quitDialog.setContentView(view, params);
        quitDialog.show();
        quitDialog.setOnCancelListener(new CancelResumeListener(this));

        // Pausing stops the player and the countdown. onResume then stays idle while the dialog is
        // showing, until CancelResumeListener or a button handles it.
        onPause();

        view.findViewById(R.id.m4399ad_id_alert_sure)
                .setOnClickListener(new RetryClickListener(this));
        view.findViewById(R.id.m4399ad_id_alert_cancel)
                .setOnClickListener(new CloseClickListener(this));
    }

    private void dismissQuitDialog() {
        if (isQuitDialogShowing()) {
            quitDialog.dismiss();
        }

        // Cleared even when the dialog was not showing, so isQuitDialogShowing returns false
        // afterwards and a later showQuitDialog builds a new dialog.
        quitDialog = null;
    }

    private void initLoadIndicator() {
        this.loadIndicator = rootView.findViewById(R.id.m4399ad_psb_video_load_indicator);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Tint the indicator white before API 21.
            loadIndicator.getIndeterminateDrawable().setColorFilter(
                    ResUtils.getColor(android.R.color.white), PorterDuff.Mode.SRC_IN
            );
        }
    }

    /**
     * A player the preloader already holds for this URL only needs its display attached; otherwise
     * a new player gets the URL as its data source. Both branches then share the listener, no-loop
     * and prepare steps. The volume controller is built last, so a throwing prepare leaves it
     * null.
     */
    private void setupPlayer() throws MPlayerException {
        String url = material.getVideoUrl();
        VideoPlayer player = VideoPreloader.take(url);

        if (player != null) {
            this.player = player;
            this.player.setDisplay(new SurfaceViewDisplay(surfaceView));
        } else {
            this.player = new VideoPlayer();
            this.player.setDataSource(url);
            this.player.setDisplay(new SurfaceViewDisplay(surfaceView));
        }

        this.player.setPlayerListener(this);
        this.player.setOnErrorListener(this);
        this.player.setLooping(false);
        this.player.prepare();
        volumeController = new VolumeController();
    }

    /**
     * On a setup failure the error is logged and toasted, but the fragment stays open, still
     * showing the preview frame.
     */
    private void playPreloaded() {
        initTimer();
        initViews();

        try {
            setupPlayer();
        } catch (MPlayerException e) {
            e.printStackTrace();
            Logger.error("Play video error: %s", e.getMessage());
            Toast.makeText(SdkContext.getAppContext(),
                    R.string.m4399ad_error_play_video, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects player and material to be non-null before the call: it creates no player and always
     * sets the URL as the data source, unlike setupPlayer.
     */
    final void playVideo() {
        initTimer();
        initViews();

        try {
            String url = material.getVideoUrl();

            this.player.setDataSource(url);
            this.player.setPlayerListener(this);
            this.player.setOnErrorListener(this);
            this.player.setLooping(false);
            this.player.prepare();
            volumeController = new VolumeController();
        } catch (MPlayerException e) {
            e.printStackTrace();
            Logger.error("Play video error: %s", e.getMessage());
            Toast.makeText(SdkContext.getAppContext(), R.string.m4399ad_error_play_video, Toast.LENGTH_SHORT).show();
        }
    }

    private void initTimer() {
        TextView timer = rootView.findViewById(R.id.m4399ad_id_tv_video_timer);
        // The material's duration is in milliseconds; the timer turns it into whole seconds.
        countdown = new CountdownTimer(timer, material.getDuration());
    }

    private void initViews() {
        initLoadIndicator();
        showPreviewFrame();
    }

    private void showPreviewFrame() {
        // When VideoFrames returns no frame for the URL, the preview view is left untouched.
        Bitmap frame = VideoFrames.getFirstFrame(material.getVideoUrl());
        if (frame != null) {
            ImageView background = rootView.findViewById(R.id.m4399ad_id_video_preview);
            background.setImageBitmap(frame);
            background.setVisibility(View.VISIBLE);

        }
    }

    private void showFirstFrameDelayed() {
        rootView.postDelayed(new HidePreviewTask(this), 500);
    }

    @Override
    public void onVideoReady(MPlayer mPlayer) {
        // The countdown starts before reportVideoStart, so the one-second tick delay begins at the
        // same moment startTime is recorded.
        showFirstFrameDelayed();
        loadIndicator.setVisibility(View.GONE);
        surfaceView.setBackgroundColor(Color.TRANSPARENT);

        if (countdown != null) {
            countdown.start();
        }

        reportVideoStart();
    }

    @Override
    public void onVideoStopped(MPlayer mPlayer) {
        if (countdown != null) {
            countdown.stop();
        }
    }

    @Override
    public void onVideoProgress(MPlayer mPlayer) {
        // Acts only when the player reports prepared. The countdown jumps to zero, completion is
        // reported once, and the first frame is shown again.
        if (player.isPrepared()) {
            if (countdown != null) {
                countdown.showEnd();
            }
            reportVideoEnd();
            showPreviewFrame();
        }
    }

    private void reportVideoStart() {
        if (adShown) {
            return;
        }

        adShown = true;

        material.onAdEvent(1);
        startTime = System.currentTimeMillis();
        material.onAdEvent(20);
        getAdCallback().onShow();
    }

    private void reportVideoEnd() {
        // The quit dialog is dismissed before the completion guard, so it closes on every end
        // report, including repeats.
        dismissQuitDialog();

        if (completed) {
            // Avoids duplication of completion notifications.
            return;
        }

        completed = true;

        // Values are strings. For example, a 15000 ms duration gives "15", and playback that began
        // 15800 ms earlier gives a playTime of "15", because integer division truncates.
        Bundle extras = new Bundle();
        extras.putString("startTime", String.valueOf(startTime));
        extras.putString("endTime", String.valueOf(System.currentTimeMillis()));
        extras.putString("duration", String.valueOf(material.getDuration() / 1000));
        extras.putString("playTime",
                String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        material.onAdEvent(21, extras);

        // With no registered listener, each getAdCallback call here builds its own
        // ToastErrorListener.
        getAdCallback().onComplete();
        getAdCallback().onReward();
    }

    @Override
    public boolean interceptBack() {
        // Back is consumed unless the material is closable and closing is not blocked. In that
        // case onClose fires and false lets the host handle back. A null or non-closable material
        // swallows back with no action.
        if (material != null && material.isClosable()) {
            if (isCloseBlocked()) {
                showQuitDialog();
            } else {
                getAdCallback().onClose();
                return false;
            }
        }

        // Hook the back key click.
        return true;
    }

    /**
     * onClose fires even when the activity is already gone; only the finish step is skipped.
     */
    final void closeAd() {
        getAdCallback().onClose();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void toggleSound() {
        CheckBox check = rootView.findViewById(R.id.m4399ad_id_check_sound_control);
        // The click lands on the surrounding container, so the checkbox state is flipped here by
        // hand.
        check.setChecked(!check.isChecked());
        // No controller exists while an instant ad loads or after the player failed to set up.
        if (volumeController != null) {
            volumeController.setSoundEnabled(check.isChecked());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every branch checks the view id, so this one listener serves all the clickable views in
        // the ad layout.
        if (id == R.id.m4399ad_id_view_close_ad) {
            if (isCloseBlocked()) {
                showQuitDialog();
            } else {
                closeAd();
            }
        } else if (id == R.id.m4399ad_id_btn_ad_action) {
            // The action button runs the material action before reporting event 2 and onClick. The
            // shared container reports first and then either opens the details page or runs the
            // action.
            material.onAdAction(getActivity());
            material.onAdEvent(2);
            getAdCallback().onClick();
        } else if (id == R.id.m4399ad_id_ad_action_container_shared) {
            material.onAdEvent(2);
            getAdCallback().onClick();
            // The transition page opens only for APK-type actions whose material asks for details;
            // every other case runs the material action directly.
            if (material.getAdAction().isApkType() && material.isImpressDetails()) {
                // Open the game details page with a shared-element transition.
                Intent intent = new Intent(getActivity(), AndroidGameDetailsAlias.class);

                EasyTransition.startActivity(intent, EasyTransitionOptions.makeTransitionOptions(
                        getActivity(), rootView.findViewById(R.id.m4399ad_id_ad_action_container_shared)));
            } else {
                material.onAdAction(getActivity());
            }
        } else if (id == R.id.m4399ad_id_fl_sound_control_container) {
            toggleSound();
        }
    }

    /**
     * Built during each player setup. The constructor reads the stream range, may mute the music
     * stream, and binds the volume keys to surfaceView, so surfaceView must exist beforehand.
     */
    class VolumeController {
        final AudioManager audioManager;
        float maxVolume;

        VolumeController() {
            audioManager = (AudioManager) SdkContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            saveAndMuteIfSilent();
            bindKeyListener();
        }

        private void saveAndMuteIfSilent() {
            if (audioManager == null) {
                return;
            }

            // Kept as a float so setSoundEnabled divides without integer truncation.
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int cur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            boolean isSystemSilent = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0;
            Logger.wtfIfLoggable("*****************: %s, %s, %s", isSystemSilent, maxVolume, cur);

            // Mute the music stream if the system stream is silent, otherwise keep the current volume.
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    isSystemSilent ? 0 : cur,
                    0);
        }

        void bindKeyListener() {
            surfaceView.setOnKeyListener(new VolumeKeyListener(this));
        }

        void setSoundEnabled(boolean enabled) {
            // For example, a stream volume of 5 with a maximum of 15 sets both channels to about
            // 0.33.
            if (enabled) {
                // Scale the player volume by the current music stream volume.
                float vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                player.setVolume(vol, vol);
            } else {
                player.setVolume(0F, 0F);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.info("======> Video player opened");
        // Without an initialized manager, the error goes to the listener and closeAd finishes the
        // activity before the base view is returned.
        if (!getAdService().isInitialized()) {
            getAdCallback().onError(getString(R.string.m4399ad_error_context_not_inited));
            closeAd();
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // The preloaded path inflates through the material and plays at once. The instant path
        // shows an empty player with the load indicator while loadInstantAd fetches the ad.
        if (loadAdData()) {
            Logger.infoIfEnabled("###### Preload ad type ######");
            this.rootView = material.inflate(this,
                    new RewardedVideoView(),
                    new OrientedScreenMetrics(getAdService().isLandscape()),
                    archetype);
            this.surfaceView = rootView.findViewById(R.id.m4399ad_id_view_ad_content);
            playPreloaded();
            return rootView;
        }

        if (instantAd) {
            Logger.infoIfEnabled("###### Instant ad type ######");
            this.rootView = inflater.inflate(R.layout.m4399ad_fragment_rewarded_video, container, false);
            this.surfaceView = rootView.findViewById(R.id.m4399ad_id_view_ad_content);
            this.player = new VideoPlayer();
            this.player.setDisplay(new SurfaceViewDisplay(surfaceView));
            initLoadIndicator();
            loadInstantAd();

            return rootView;
        }

        // Reached when there is no slot, or when the slot has no material and instantAd is false.
        getAdCallback().onError(getString(R.string.m4399ad_error_video_data));
        closeAd();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }

        if (countdown != null) {
            countdown.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The player is not restarted before it exists, after completion, or while the quit dialog
        // is up. The countdown resumes only for a prepared player.
        if (player == null || completed || isQuitDialogShowing()) {
            return;
        }

        player.start();

        if (player.isPrepared()) {
            countdown.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player, countdown and dialog are all released, so none of them outlives the
        // fragment.
        if (player != null) {
            player.release();
        }

        if (countdown != null) {
            countdown.release();
        }

        dismissQuitDialog();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The message depends on connectivity. Returning false tells MediaPlayer the error was not
        // handled, so it goes on to call its completion listener, if one is set.
        int hit = ContextUtils.isNetworkAvailable()
                ? R.string.m4399ad_error_video_normal
                : R.string.m4399ad_error_video_unreachable;
        Toast.makeText(SdkContext.getAppContext(), hit, Toast.LENGTH_LONG).show();
        Logger.wtfIfLoggable("==========> %s, %s", what, extra);
        return false;
    }
}

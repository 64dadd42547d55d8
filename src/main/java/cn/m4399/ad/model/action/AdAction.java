/*
 * Turns an ad's JSON action description into one of three serializable action objects and carries
 * out the click for it. fromJson picks the subtype from actionType. Each subtype keeps only the
 * fields it needs, draws its action area through ActionAreaRenderer in inflate, and runs the click
 * in onAction. TargetUrl opens a page in an in-app activity or an external handler, and
 * TargetMiniGame launches a game through AppLauncher. TargetApk either launches the installed app
 * or hands its toBundle() values to ApkDownloader, whose downloader, callbacks and tracker read
 * those keys.
 */
package cn.m4399.ad.model.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.m4399.ad.R;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.control.ui.TargetBrowseActivityAlias;
import cn.m4399.ad.render.video.ActionAreaRenderer;
import cn.m4399.ad.model.track.AdEventListener;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.SdkContext;
import cn.m4399.support.serialize.SerializableJSONArray;
import cn.m4399.support.webview.SimpleWebviewDialog;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Native ads action, bridge to open action.
 */
public abstract class AdAction implements Serializable {

    /**
     * Fixed so serialized action objects can still be read back while the class layout stays
     * compatible.
     */
    private static final long serialVersionUID = 5402919759195448239L;

    /**
     * Short description about the ad
     */
    String mShortDesc;
    /**
     * The actionType value from the JSON (1, 2, 6 or 7, as chosen in fromJson); TargetUrl switches
     * on it to pick the browser, and isApkType tests it against 6.
     */
    final int mType;

    AdAction(int type) {
        mType = type;
    }

    public final String getShortDesc() {
        return mShortDesc;
    }

    public boolean isApkType() {
        // 6 is the actionType that fromJson maps to TargetApk.
        return mType == 6;
    }

    public abstract void inflate(ViewGroup root);

    public abstract void onAction(@NonNull Context context, @NonNull AdEventListener eventListener);

    public abstract Bundle toBundle();

    public abstract MobileAds.Native.ActionType getActionType();

    public abstract int getActionText();

    /**
     * Starts from the application context rather than the caller's, so FLAG_ACTIVITY_NEW_TASK is
     * required. When no activity handles the URI or the start fails, the error is logged and a
     * toast is shown instead of throwing.
     */
    private static void openUri(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkContext.getAppContext().startActivity(intent);
        } catch (Exception e) {
            Logger.error("Execute intent action failed: %s", e.getMessage());
            Toast.makeText(SdkContext.getAppContext(), R.string.m4399ad_message_exe_action_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null for a null object or an unknown actionType; a missing actionType reads as 0 and
     * also gives null. For a known type the matching nested object (targetInfo, appInfo or
     * minigameInfo) must be present, because the constructors read it without a null check.
     */
    public static AdAction fromJson(JSONObject actionInfo) {
        if (null == actionInfo) {
            return null;
        }

        switch (actionInfo.optInt("actionType")) {

            // internal browser
            case 1:
                return new TargetUrl(actionInfo.optJSONObject("targetInfo"), 1);

            // external browser
            case 2:
                return new TargetUrl(actionInfo.optJSONObject("targetInfo"), 2);

            // apk
            case 6:
                return new TargetApk(actionInfo.optJSONObject("appInfo"));

            // mini game
            case 7:
                return new TargetMiniGame(actionInfo.optJSONObject("minigameInfo"));

            default:
                return null;
        }
    }

    /**
     * Mini game action of type 7; holds the game id used to build the launch intent, plus the
     * name, icon and description shown in the action area.
     */
    public static class TargetMiniGame extends AdAction {

        private static final long serialVersionUID = 6997086236703203474L;

        private final String mGameId;
        private final String mGameName;
        private final String mIconUrl;

        TargetMiniGame(JSONObject miniGameInfo) {
            super(7);

            // Missing fields become empty strings, so these getters never return null.
            mGameId = miniGameInfo.optString("gameId", "");
            mGameName = miniGameInfo.optString("gameName", "");
            mIconUrl = miniGameInfo.optString("icon", "");
            mShortDesc = miniGameInfo.optString("description", "");
        }

        public String getGameDesc() {
            return mShortDesc;
        }

        public String getGameName() {
            return mGameName;
        }

        public String getGameIcon() {
            return mIconUrl;
        }

        @Override
        public void inflate(ViewGroup root) {
            new ActionAreaRenderer().showMiniGameAction(this, root);
        }

        @Override
        public void onAction(@NonNull Context context, @NonNull AdEventListener eventListener) {
            // AppLauncher reports failure through a Result code instead of throwing. Code 21 means
            // no installed activity resolves the mini game intent and is answered with a web
            // dialog; every other failure code shows the result's message as a toast.
            Result result = new AppLauncher().launchMiniGame(context, mGameId);
            if (!result.isSuccess()) {
                // No activity can handle the mini game intent
                if (result.getCode() == 21) {
                    new SimpleWebviewDialog(
                            context,
                            "http://app.example/app-wap-qd-sdk.html"
                    ).show();
                } else {
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public Bundle toBundle() {
            // Empty because a mini game click passes nothing on to the downloader.
            return new Bundle();
        }

        @Override
        public MobileAds.Native.ActionType getActionType() {
            return MobileAds.Native.ActionType.Play;
        }

        @Override
        public int getActionText() {
            return R.string.m4399ad_action_play;
        }
    }

    /**
     * Url type ad, opened in the internal or an external browser.
     */
    public static class TargetUrl extends AdAction {

        private static final long serialVersionUID = 6159213719927018535L;

        private final String mUrl;

        /**
         * type is 1 for the in-app browser or 2 for an external handler, as passed by fromJson.
         */
        TargetUrl(JSONObject targetInfo, int type) {
            super(type);

            String url = targetInfo.optString("url", "");
            mUrl = url;
            // The description falls back to the URL, so {"url":"u"} without a description gives a
            // short description of "u".
            mShortDesc = targetInfo.optString("description", url);
        }

        public String getUrlDesc() {
            return mShortDesc;
        }

        @Override
        public void inflate(ViewGroup root) {
            new ActionAreaRenderer().showUrlAction(this, root);
        }

        @Override
        public void onAction(@NonNull Context context, @NonNull AdEventListener eventListener) {
            // Type 2 reads the URL back from toBundle and opens it through openUri; type 1 opens
            // the in-app browse activity; any other type does nothing.
            switch (mType) {
                case 2:
                    AdAction.openUri(Uri.parse(toBundle().getString(
                            "KEY_BUNDLE_NORMAL_URL")));
                    break;
                case 1:
                    openBrowser(context);
                default:
                    break;
            }
        }

        /**
         * Starts with the caller's context and no new-task flag, unlike openUri, and passes the
         * URL under the extra key the browse activity is given.
         */
        private void openBrowser(Context context) {
            Intent intent = new Intent(context, TargetBrowseActivityAlias.class);
            intent.putExtra("cn.m4399.ad.KEY_TARGET_URL", mUrl);
            context.startActivity(intent);
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            bundle.putString("KEY_BUNDLE_NORMAL_URL", mUrl);

            return bundle;
        }

        @Override
        public MobileAds.Native.ActionType getActionType() {
            return MobileAds.Native.ActionType.Browse;
        }

        @Override
        public int getActionText() {
            return R.string.m4399ad_action_browse;
        }
    }

    /**
     * Apk type ad
     */
    public static class TargetApk extends AdAction {

        private static final long serialVersionUID = 1669841314725269636L;

        private final String mPkgName;
        private final int mVersionCode;
        private final String mAppIcon;
        private final String mApkMd5;
        private final String mApkUrl;
        private final String mAppName;
        private final long mSizeInByte;

        private final long mAmountDownload;
        private final SerializableJSONArray mLabels;
        private final SerializableJSONArray mScreenShots;
        private final String mLongDesc;

        /**
         * Missing strings become empty strings, including detail, because optString returns ""
         * without a fallback; missing size and downloadTimes become 0. The tags and imgs arrays
         * are wrapped in SerializableJSONArray so the whole action can still be serialized.
         */
        TargetApk(JSONObject appInfo) {
            super(6);

            mPkgName = appInfo.optString("pkg", "");
            mVersionCode = appInfo.optInt("versionCode", 0);
            mAppIcon = appInfo.optString("icon", "");
            mApkMd5 = appInfo.optString("md5", "");
            mApkUrl = appInfo.optString("downloadUrl", "");
            mAppName = appInfo.optString("appName", "");
            mShortDesc = appInfo.optString("description", "");
            mSizeInByte = appInfo.optLong("size");
            mAmountDownload = appInfo.optLong("downloadTimes");
            mLabels = SerializableJSONArray.fromJSONObject(appInfo, "tags");
            mScreenShots = SerializableJSONArray.fromJSONObject(appInfo, "imgs");
            mLongDesc = appInfo.optString("detail");
        }

        public long getAmountDownload() {
            return mAmountDownload;
        }

        public SerializableJSONArray getLabels() {
            return mLabels;
        }

        public String getLongDesc() {
            return mLongDesc;
        }

        public SerializableJSONArray getScreenShots() {
            return mScreenShots;
        }

        public String getIconUrl() {
            return mAppIcon;
        }

        public String getAppIcon() {
            return mAppIcon;
        }

        public String getAppName() {
            return mAppName;
        }

        public long getSizeInByte() {
            return mSizeInByte;
        }

        @Override
        public void inflate(ViewGroup root) {
            new ActionAreaRenderer().showApkAction(this, root);
        }

        /**
         * The result comes from ContextUtils.isPackageVersionAtLeast with the package name and
         * mVersionCode, and it is recomputed on every call.
         */
        public boolean isAppInstalled() {
            return ContextUtils.isPackageVersionAtLeast(mPkgName, mVersionCode);
        }

        @Override
        public void onAction(@NonNull Context context, @NonNull AdEventListener eventListener) {
            // An installed app is launched directly, and a failed launch only shows a toast.
            // Otherwise the download path receives toBundle() and the event listener, which it
            // passes on to its callbacks for start, finish and failure events.
            if (isAppInstalled()) {
                Result result = new AppLauncher().launchApp(context, mPkgName);
                if (!result.isSuccess()) {
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                new ApkDownloader().download(context, toBundle(), eventListener);
            }
        }

        @Override
        public Bundle toBundle() {
            // Two key sets hold overlapping values. The KEY_BUNDLE_* keys are what
            // ApkDownloader.download reads. packageName, downloadUrl, iconPath, fileMD5 and
            // appName travel with the bundle into the external downloader's JSON, the toasts, the
            // MD5 check and the tracker events.
            Bundle bundle = new Bundle();

            bundle.putString("KEY_BUNDLE_PACKAGE_NAME", mPkgName);
            bundle.putString("KEY_BUNDLE_NORMAL_URL", mApkUrl);

            bundle.putString("packageName", mPkgName);
            bundle.putString("downloadUrl", mApkUrl);
            bundle.putString("iconPath", mAppIcon);
            bundle.putString("fileMD5", mApkMd5);
            bundle.putString("appName", mAppName);

            return bundle;
        }

        @Override
        public MobileAds.Native.ActionType getActionType() {
            // Re-evaluated on each call, so the action switches from Download to Play once the
            // installed-version check passes; getActionText follows the same rule.
            return isAppInstalled() ?
                    MobileAds.Native.ActionType.Play : MobileAds.Native.ActionType.Download;
        }

        @Override
        public int getActionText() {
            return isAppInstalled() ? R.string.m4399ad_action_play : R.string.m4399ad_action_download_immediately;
        }

        @Override
        @NonNull
        public String toString() {
            return "TargetApk{" +
                    "mPkgName='" + mPkgName + '\'' +
                    ", mVersionCode=" + mVersionCode +
                    ", mAppIcon='" + mAppIcon + '\'' +
                    ", mApkMd5='" + mApkMd5 + '\'' +
                    ", mApkUrl='" + mApkUrl + '\'' +
                    ", mAppName='" + mAppName + '\'' +
                    ", mSizeInByte=" + mSizeInByte +
                    ", mAmountDownload=" + mAmountDownload +
                    ", mLabels=" + mLabels +
                    ", mScreenShots=" + mScreenShots +
                    ", mLongDesc='" + mLongDesc + '\'' +
                    '}';
        }
    }

}

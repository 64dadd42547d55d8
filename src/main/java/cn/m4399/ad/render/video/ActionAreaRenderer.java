/*
 * Fills an ad's action area: each show method inflates a layout into the given parent and fills it
 * from the target's fields. App and mini-game areas share inflateActionArea, which also starts
 * loading the icon through Volley's NetworkImageView with an IconLoadCallback. That callback
 * passes each bitmap through roundBitmap, so the icon appears with rounded corners. URL areas show
 * only a description.
 */
package cn.m4399.ad.render.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.ad.R;
import cn.m4399.ad.model.action.AdAction;
import cn.m4399.support.InflaterUtils;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Renders the action area of an ad.
 */
public class ActionAreaRenderer {

    /**
     * Draws the image into a same-size ARGB bitmap, masked by a rounded square on the shorter
     * side, so a non-square image keeps only its top-left square and the rest stays transparent.
     * Example: a 120x80 image keeps its 80x80 top-left part.
     */
    Bitmap roundBitmap(NetworkImageView iconView, Bitmap image) {
        Bitmap output = Bitmap.createBitmap(image.getWidth(),
                image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int dimen = image.getWidth();
        if (image.getWidth() > image.getHeight()) {
            dimen = image.getHeight();
        }

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, dimen, dimen);
        final RectF rectF = new RectF(rect);
        // The corner radius is read from the app-icon dimension resource.
        final float roundPx = iconView.getResources()
                .getDimensionPixelOffset(R.dimen.m4399ad_video_down_app_icon);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The rect only needs to be opaque: SRC_IN then keeps image pixels, with their own colors,
        // only where the rect was drawn.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, rect, rect, paint);

        return output;
    }

    private View inflateActionArea(String iconUrl, String appName, String shortDesc, int layout,
                                   ViewGroup parent) {
        // Inflated with attachToRoot true, so the returned view is the parent itself and the
        // lookups below search all of the parent's children.
        View actionArea = InflaterUtils.getInflater().inflate(layout, parent, true);

        final NetworkImageView iconView = (NetworkImageView) actionArea
                .findViewById(R.id.m4399ad_id_iv_target_icon);
        iconView.setImageUrl(iconUrl, new IconLoadCallback(this, iconView));

        TextView nameView = (TextView) actionArea.findViewById(R.id.m4399ad_id_tv_target_name);
        nameView.setText(appName);

        TextView descView = (TextView) actionArea.findViewById(R.id.m4399ad_id_tv_target_desc);
        descView.setText(shortDesc);

        return actionArea;
    }

    public void showApkAction(AdAction.TargetApk targetApk, ViewGroup parent) {
        View actionArea = inflateActionArea(targetApk.getAppIcon(), targetApk.getAppName(),
                targetApk.getShortDesc(), R.layout.m4399ad_merge_app_action_area, parent);

        // Installed apps get a play label on the action button, otherwise the layout's own text is
        // kept.
        if (targetApk.isAppInstalled()) {
            TextView downloadButton = (TextView) actionArea.findViewById(R.id.m4399ad_id_btn_ad_action);
            downloadButton.setText(R.string.m4399ad_action_play);
        }

    }

    public void showMiniGameAction(AdAction.TargetMiniGame miniGame, ViewGroup parent) {
        inflateActionArea(miniGame.getGameIcon(), miniGame.getGameName(),
                miniGame.getGameDesc(), R.layout.m4399ad_merge_minigame_action_area, parent);
    }

    public void showUrlAction(AdAction.TargetUrl targetUrl, ViewGroup parent) {
        View actionArea = InflaterUtils.getInflater().inflate(R.layout.m4399ad_merge_url_action_area, parent, true);
        TextView urlView = (TextView) actionArea.findViewById(R.id.m4399ad_id_tv_target_desc);
        urlView.setText(targetUrl.getUrlDesc());
    }

}

/*
 * Image view for ads that adds no drawing of its own. Its only change is logging each performClick
 * at info level before the normal click handling runs.
 */
package cn.m4399.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.m4399.support.Logger;

public class AdRoundedImageView extends AdImageView {
    public AdRoundedImageView(Context context) {
        super(context);
    }

    public AdRoundedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRoundedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        Logger.info("performClick");
        return super.performClick();
    }
}

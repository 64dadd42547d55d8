// Stand-in for one GDT unified native ad (ad service, not rebuilt): its material; once bound, it
// answers the exposure, and a click on a clickable view answers the click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Arrays;
import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private final String url;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
        this.url = stub.AdMaterial.url("gdt");
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "GDT unified native ad for " + posId;
    }

    public String getImgUrl() {
        return url + "/image";
    }

    public String getIconUrl() {
        return url + "/icon";
    }

    public List<String> getImgList() {
        return Arrays.asList(url + "/image");
    }

    /** 1: large image. */
    public int getAdPatternType() {
        // This stub always returns 1, whatever the ad; GDT returns each ad's own pattern type.
        return 1;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onADClicked();
                }
            }
        };
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(click);
            }
        }
        // This stub posts exposure at once, even off screen, and ignores the container and params.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }
        });
    }
}

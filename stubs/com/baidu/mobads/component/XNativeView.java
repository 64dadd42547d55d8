// Stand-in for Baidu's native ad view (ad service, not rebuilt): shows the ad's title.
package com.baidu.mobads.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;

public class XNativeView extends TextView {
    public XNativeView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(40, 90, 200));
        setTextColor(Color.WHITE);
    }

    public void setNativeItem(NativeResponse response) {
        setText(response.getTitle());
    }
}

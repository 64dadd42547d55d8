/*
 * A FrameLayout subtype that adds no behaviour; its two constructors allow creation from code and
 * from XML layouts.
 */
package com.valretix.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view group the app puts a fixed native ad's views in before binding them.
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

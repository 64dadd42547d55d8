/*
 * Adds nothing to FrameLayout but its own type and a Context-only constructor.
 */
package com.valretix.platform.feed;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a feed ad's view is placed in, inside the app's container. */
public class FeedAdLayout extends FrameLayout {
    public FeedAdLayout(Context context) {
        super(context);
    }
}

/*
 * A banner container that keeps its close button as the last child, so the button draws above the
 * banners. The addView and removeAllViews overrides preserve this order. Button clicks go to the
 * close listener. Attach and detach events reach the window status listener only while the
 * container is visible, but focus changes are always forwarded.
 */
package com.valretix.platform.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a banner view, with an optional close button in its top right corner. Window events are
 * handed on only while the container is visible: a container still hidden for preloading is not
 * the shown banner.
 */
public class BAVContainer extends FrameLayout {

    private ICloseListener mCloseListener;
    private IWindowStatusListener mWindowStatusListener;
    private final TextView mCloseButton;

    public BAVContainer(Context context) {
        super(context);
        mCloseButton = new TextView(context);
        mCloseButton.setText("X");
        mCloseButton.setTextColor(Color.WHITE);
        mCloseButton.setBackgroundColor(Color.DKGRAY);
        mCloseButton.setPadding(12, 4, 12, 4);
        // The button stays hidden until setShowCloseBtn(true) is called.
        mCloseButton.setVisibility(GONE);
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.onClosed();
                }
            }
        });
        // Added through super so the overriding addView, which inserts below the button, is
        // bypassed; at this point the button is the only child.
        super.addView(mCloseButton, -1, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setOnCloseListener(ICloseListener listener) {
        mCloseListener = listener;
    }

    public void setShowCloseBtn(boolean show) {
        mCloseButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setWindowStatusListener(IWindowStatusListener listener) {
        mWindowStatusListener = listener;
    }

    /**
     * Inserting at getChildCount() - 1 puts the new child just before the close button. Example:
     * with one banner and the button, the new child takes index 1 and the button moves to index 2.
     */
    @Override
    public void addView(View child) {
        // Banner views go under the close button.
        super.addView(child, getChildCount() - 1);
    }

    @Override
    public void removeAllViews() {
        // Clears the banners and the button, then re-adds the button so it is still present and
        // last.
        super.removeAllViews();
        super.addView(mCloseButton);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is read when the event happens, so a container made visible only after
        // attaching never reports that attach.
        if (mWindowStatusListener != null && getVisibility() == VISIBLE) {
            mWindowStatusListener.onAttachToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWindowStatusListener != null && getVisibility() == VISIBLE) {
            mWindowStatusListener.onDetachFromWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Forwarded regardless of visibility, unlike attach and detach.
        if (mWindowStatusListener != null) {
            mWindowStatusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}

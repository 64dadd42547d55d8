/*
 * Builds the whole page in code in onCreateView and removes itself in close. newInstance fills in
 * the bean and the optional FragmentListener. InterstitialNativeManager sets mPageListener before
 * adding the fragment, and onCreateView reads both listeners to decide who reports show and click.
 * close both removes the fragment and reports the close to mPageListener.
 */
package com.valretix.platform.interstitial;

import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.listener.InterstitialAdEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A full-screen self-rendered interstitial. With an HTML template folder it shows its index.html
 * (the ad's fields as query parameters); otherwise a plain page of image, title, text and button.
 * When a FragmentListener is given (the network tracks show and click itself) the ad views are
 * handed to it; otherwise the page reports show and click. The close button always reports close.
 */
public class TemplateFragment extends Fragment {

    /** Gets the ad views once the page exists, to register them with the network. */
    public interface FragmentListener {
        void onAdViewCreated(ViewGroup adView, List<View> clickViews, List<View> creativeViews);
    }

    NativeCustomBean mBean;
    FragmentListener mFragmentListener;
    /**
     * Package-private so InterstitialNativeManager can set it directly; it may stay null, and
     * every use checks for that.
     */
    InterstitialAdEventListener mPageListener;

    public static TemplateFragment newInstance(NativeCustomBean bean, FragmentListener listener) {
        TemplateFragment fragment = new TemplateFragment();
        fragment.mBean = bean;
        fragment.mFragmentListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        // Translucent black backdrop. The root is clickable, so taps that miss the ad and the
        // close button end here instead of reaching the activity underneath.
        root.setBackgroundColor(0xCC000000);
        root.setClickable(true);
        NativeAdBean ad = mBean.adBean;
        ViewGroup adView;
        List<View> creativeViews = new ArrayList<>();
        // With an empty htmlPath the check below fails and the plain page is built.
        File html = new File(mBean.htmlPath, "index.html");
        if (!TextUtils.isEmpty(mBean.htmlPath) && html.isFile()) {
            WebView web = new WebView(getActivity());
            // Uri.Builder encodes each field as a query parameter on the file URI of index.html,
            // where the page can read it.
            web.loadUrl(Uri.fromFile(html).buildUpon()
                    .appendQueryParameter("title", ad.title)
                    .appendQueryParameter("desc", ad.desc)
                    .appendQueryParameter("icon", ad.iconPath)
                    .appendQueryParameter("image", ad.imagePath)
                    .appendQueryParameter("score", mBean.score)
                    .appendQueryParameter("action", mBean.action)
                    .appendQueryParameter("time", mBean.time).build().toString());
            // The WebView is wrapped in a frame so adView is always a ViewGroup, as
            // FragmentListener expects.
            FrameLayout frame = new FrameLayout(getActivity());
            frame.addView(web);
            creativeViews.add(web);
            adView = frame;
        } else {
            LinearLayout page = new LinearLayout(getActivity());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setBackgroundColor(Color.WHITE);
            ImageView image = new ImageView(getActivity());
            image.setBackgroundColor(Color.LTGRAY);
            if (!TextUtils.isEmpty(ad.imagePath)) {
                image.setImageBitmap(BitmapFactory.decodeFile(ad.imagePath));
            }
            // Full width (-1 is MATCH_PARENT) and 600 pixels tall. The light grey background stays
            // when there is no image path or decoding yields no bitmap.
            page.addView(image, new LinearLayout.LayoutParams(-1, 600));
            page.addView(text(ad.title, 20));
            page.addView(text(ad.desc, 14));
            Button action = new Button(getActivity());
            // Falls back to a fixed label when the bean has no action text.
            action.setText(TextUtils.isEmpty(mBean.action) ? "查看详情" : mBean.action);
            page.addView(action);
            creativeViews.add(image);
            creativeViews.add(action);
            adView = page;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the ad spans the width, is as tall as its
        // content, and sits centred.
        root.addView(adView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        Button close = new Button(getActivity());
        close.setText("关闭");
        close.setContentDescription("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Added after the ad so it is drawn above it, in the top end corner.
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        // With a FragmentListener the network registers the views and tracks show and click
        // itself. No click listener or show report is set here, and the whole adView is the one
        // clickable view.
        if (mFragmentListener != null) {
            mFragmentListener.onAdViewCreated(adView, Collections.<View>singletonList(adView), creativeViews);
        } else {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPageListener != null) {
                        mPageListener.onAdClick(mBean.ourBlockId);
                    }
                }
            };
            // The same listener sits on the frame and on each creative view, so a tap on any of
            // them reports one click with our block id.
            adView.setOnClickListener(click);
            for (View v : creativeViews) {
                v.setOnClickListener(click);
            }
            // Show is reported when the view is created, not when it becomes visible.
            if (mPageListener != null) {
                mPageListener.onAdShow(mBean.ourBlockId, ad.platformName);
            }
        }
        return root;
    }

    private TextView text(String s, int sp) {
        TextView t = new TextView(getActivity());
        t.setText(s);
        // setTextSize takes the size in sp.
        t.setTextSize(sp);
        t.setTextColor(Color.BLACK);
        return t;
    }

    /** Removes the page and reports the close. */
    public void close() {
        // The fragment is only removed when attached, but the close is reported in any case, once
        // per call.
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (mPageListener != null) {
            mPageListener.onAdClose(mBean.ourBlockId);
        }
    }
}

/*
 * Shows the details page of the app advertised by the current video ad, with a full-screen
 * screenshot gallery layered on top. onCreate takes the video material from the ad manager's slot
 * and starts an entry transition. Only when that transition ends does AnimationEndListener call
 * bindButtons and then bindDetails, which fill the views and load images through the shared Volley
 * queue. Thumbnail clicks call openGalleryAt, which sets up the ViewPager on first use. Taps on
 * gallery pages and the back key call hideScreenshotGallery. The screenshots array, filled by
 * bindDetails, feeds the thumbnails, the pager adapter and the page indicator.
 */
package cn.m4399.ad.control.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.action.AdAction;
import cn.m4399.ad.model.material.VideoMaterial;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.InflaterUtils;
import cn.m4399.support.ResourceUtils;
import cn.m4399.support.SdkContext;
import cn.m4399.support.serialize.SerializableJSONArray;
import cn.m4399.support.transition.TransitionUtils;

import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;

public class AndroidGameDetailsAlias extends FragmentActivity {

  /**
   * Null until the first openGalleryAt; hideScreenshotGallery dereferences it, so the gallery must
   * have been opened first.
   */
  private ViewPager galleryPager;
  /**
   * Null until bindDetails runs after the entry animation; getCount, updateIndicator and the
   * thumbnail margin check all read it.
   */
  private SerializableJSONArray screenshots;

  /* package */ VideoMaterial material;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    setContentView(R.layout.m4399ad_activity_target_details);

    // The slot's material must be a VideoMaterial, or this cast throws.
    material = (VideoMaterial) AdManager.getInstance().getSlot().material;

    // Buttons and details are bound only in the end listener, so the page's views stay unbound
    // until this transition ends.
    TransitionUtils.transition(
        this,
        200L,
        new AnimationEndListener(this));
  }

  @Override
  public void onBackPressed() {
    // Close gallery or detail page.
    if (isGalleryVisible()) {
      hideScreenshotGallery();
    } else {
      // Content and close button are hidden before the exit transition; it has no end listener, so
      // binding is not rerun.
      findViewById(R.id.m4399ad_id_ll_detail_content).setVisibility(View.INVISIBLE);
      findViewById(R.id.m4399ad_id_close_page_or_dialog).setVisibility(View.INVISIBLE);
      TransitionUtils.transition(
          this,
          150L);
    }
  }

  private boolean isGalleryVisible() {
    return findViewById(R.id.m4399ad_id_fl_target_screenshot_container).getVisibility()
        == View.VISIBLE;
  }

  /* package */ final void bindButtons() {
    // The close control reuses onBackPressed, so it closes an open gallery before the page.
    findViewById(R.id.m4399ad_id_close_page_or_dialog).setOnClickListener(new BackClickListener(this));

    ((Button) findViewById(R.id.m4399ad_id_btn_ad_action)).setText(material.getAdAction().getActionText());
    findViewById(R.id.m4399ad_id_btn_ad_action).setOnClickListener(new ActionClickListener(this));
  }

  /* package */ final void bindDetails() {
    // Only a TargetApk action carries the icon, name, size, labels and screenshots used below; any
    // other action type makes this cast throw. The size is shown as bytes divided by 1024*1024, so
    // 3145728 bytes are passed as 3.0.
    AdAction.TargetApk adAction = (AdAction.TargetApk) material.getAdAction();
    screenshots = adAction.getScreenShots();

    ((NetworkImageView) findViewById(R.id.m4399ad_id_iv_target_icon))
        .setImageUrl(adAction.getIconUrl(), SdkContext.getVolleyQueue());

    ((TextView) findViewById(R.id.m4399ad_id_tv_target_name))
        .setText(adAction.getAppName());

    ((TextView) findViewById(R.id.m4399ad_id_tv_target_desc))
        .setText(adAction.getLongDesc());

    ((TextView) findViewById(R.id.m4399ad_id_tv_target_apk_size)).setText(
        getString(
            R.string.m4399ad_fmt_target_apk_size,
            (float) adAction.getSizeInByte() / (1024 * 1024)));

    ((TextView) findViewById(R.id.m4399ad_id_tv_target_download_amount))
        .setText(formatDownloadAmount(adAction.getAmountDownload()));

    // Target's labels
    JSONArray labels = adAction.getLabels();
    // Each label view is inflated without a parent, so the explicit layout params below give it
    // its size and right margin.
    LinearLayout host = findViewById(R.id.m4399ad_id_ll_target_labels_container);
    for (int i = 0; i < labels.length(); i++) {
      String label = labels.optString(i);
      TextView labelView = (TextView) inflateView(R.layout.m4399ad_tv_target_label);
      labelView.setText(label);
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      params.rightMargin = dimen_px(R.dimen.m4399ad_iv_target_label_margin);

      host.addView(labelView, params);
    }

    // Target's screenshots
    LinearLayout content = (LinearLayout) findViewById(
        R.id.m4399ad_id_ll_target_screenshot_container);
    // With no screenshots the thumbnail strip is hidden. Otherwise at most the first five become
    // thumbnails, each opening the gallery at its own index, while the gallery pages through all
    // of them.
    if (0 == screenshots.length()) {
      content.setVisibility(View.GONE);
    } else {
      for (int i = 0; i < screenshots.length() && i < 5; i++) {
        String url = screenshots.optString(i);
        NetworkImageView screenshot =
            (NetworkImageView) inflateView(R.layout.m4399ad_iv_target_screenshot_thumbnail);
        screenshot.setImageUrl(url, SdkContext.getVolleyQueue());
        screenshot.setOnClickListener(new ScreenshotClickListener(this, i));

        content.addView(screenshot, getScreenshotLayoutParams(i));
      }
    }

    // Target's description
    ((TextView) findViewById(R.id.m4399ad_id_tv_target_desc_title))
        .setText(R.string.m4399ad_target_desc_title);
    ((TextView) findViewById(R.id.m4399ad_id_tv_target_desc))
        .setText(Html.fromHtml(adAction.getLongDesc()));

    // The plain description set earlier has just been replaced by its HTML-rendered form; the
    // action button appears only once all details are bound.
    findViewById(R.id.m4399ad_id_btn_ad_action).setVisibility(View.VISIBLE);
  }

  /**
   * Sizes a thumbnail from the landscape or portrait dimensions and adds a right margin unless the
   * index is the last of the whole array. With 3 screenshots, index 2 gets none; with 7, all five
   * shown thumbnails keep the margin.
   */
  private LinearLayout.LayoutParams getScreenshotLayoutParams(int index) {
    int width;
    int height;
    if (ContextUtils.isLandscape(this)) {
      width = dimen_px(R.dimen.m4399ad_iv_target_screenshot_w_landscape);
      height = dimen_px(R.dimen.m4399ad_iv_target_screenshot_h_landscape);
    } else {
      width = dimen_px(R.dimen.m4399ad_iv_target_screenshot_w_portrait);
      height = dimen_px(R.dimen.m4399ad_iv_target_screenshot_h_portrait);
    }
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

    if (index != screenshots.length() - 1) {
      params.rightMargin = dimen_px(R.dimen.m4399ad_iv_target_screenshot_margin);
    }
    return params;
  }

  /**
   * Below 10000 the raw count goes to one format; otherwise the count in units of ten thousand
   * goes to the other, so 25000 is passed as 2.5.
   */
  private String formatDownloadAmount(long amount) {
    return (amount < 10000)
        ? getString(R.string.m4399ad_fmt_target_download_amount_1, amount)
        : getString(R.string.m4399ad_fmt_target_download_amount_10k, (double) amount / 10000d);
  }

  /**
   * Inflates with no parent, so layout attributes on the resource's root are not applied; callers
   * supply params when adding.
   */
  private View inflateView(int res) {
    return InflaterUtils.getInflater().inflate(res, null, false);
  }

  /* package */ final void openGalleryAt(int position) {
    // Pager, adapter and page listener are created once, on the first opening, and reused
    // afterwards.
    if (null == galleryPager) {
      galleryPager = findViewById(R.id.m4399ad_id_target_screenshot_gallery);
      galleryPager.setAdapter(new ScreenshotPagerAdapter());
      galleryPager.addOnPageChangeListener(new PageChangeListener());
    }
    showGallery(position);
  }

  private void showGallery(int position) {
    findViewById(R.id.m4399ad_id_fl_target_screenshot_container).setVisibility(View.VISIBLE);
    // Jumps straight to the tapped page without smooth scrolling. The indicator is set here as
    // well, because ViewPager fires no page-selected callback when the item does not change.
    galleryPager.setCurrentItem(position, false);
    galleryPager.startAnimation(
        AnimationUtils.loadAnimation(SdkContext.getAppContext(), R.anim.m4399ad_anim_fade_in));

    updateIndicator(position);
  }

  /* package */ final void hideScreenshotGallery() {
    // Only the container is hidden; the pager keeps its adapter for the next openGalleryAt.
    findViewById(R.id.m4399ad_id_fl_target_screenshot_container).setVisibility(View.GONE);
    galleryPager.startAnimation(
        AnimationUtils.loadAnimation(SdkContext.getAppContext(), R.anim.m4399ad_anim_fade_out));
  }

  /**
   * Shows a 1-based position out of the full screenshot count: position 0 of 4 screenshots gives 1
   * and 4.
   */
  private void updateIndicator(int position) {
    ((TextView) findViewById(R.id.m4399ad_id_target_screenshot_indicator)).setText(
        getString(
            R.string.m4399ad_fmt_target_gallery_indicator, position + 1, screenshots.length()));
  }

  private int dimen_px(int res) {
    return ResourceUtils.getResources().getDimensionPixelSize(res);
  }

  /**
   * Pages over every screenshot, not just the five thumbnails. Each page view is its own key
   * object, which isViewFromObject compares by identity.
   */
  class ScreenshotPagerAdapter extends PagerAdapter {

    // Outer activity, used by the gallery item click listener.
    final AndroidGameDetailsAlias activity = AndroidGameDetailsAlias.this;

    private ScreenshotPagerAdapter() {}

    @Override
    public int getCount() {
      return screenshots.length();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      NetworkImageView galleryItem =
          (NetworkImageView) inflateView(R.layout.m4399ad_iv_target_screenshot_overall);
      galleryItem.setImageUrl(
          screenshots.optString(position),
          SdkContext.getVolleyQueue());
      // Every full-size page closes the gallery when tapped.
      galleryItem.setOnClickListener(new OverallClickListener(this));

      container.addView(galleryItem);

      return galleryItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }
  }

  /**
   * Only page selection is handled; it keeps the indicator in step with swipes.
   */
  private class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
      updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
  }
}

/*
 * Hosts the rewarded video fragment in a translucent window. Back presses go first to the first
 * fragment if it implements BackPressHandler. On finish, the ad manager's listener and slot are
 * dropped.
 */
package cn.m4399.ad.control.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdManager;
import cn.m4399.support.Logger;

import java.util.List;

public class VideoLandActivityAlias extends FragmentActivity {

  private AdManager getAdManager() {
    return AdManager.getInstance();
  }

  @Override
  public void finish() {
    super.finish();

    // Runs on every finish, whatever closed the screen, so the manager's listener is null and
    // clearSlot has run afterwards.
    getAdManager().setAdListener(null);
    getAdManager().clearSlot();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    setContentView(R.layout.m4399ad_activity_video_main);

    try {
      // Allowing state loss lets the commit go through even after state was saved. Any exception
      // is reported to the current ad listener as a normal video error.
      getSupportFragmentManager()
          .beginTransaction()
          .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
          .replace(R.id.m4399ad_id_activity_video_main, new RewardedVideoFragment())
          .commitAllowingStateLoss();
      Logger.info("=======> Video player activity launched");
    } catch (Exception e) {
      e.printStackTrace();
      AdUiHelper.showError(getAdManager().getAdListener(), R.string.m4399ad_error_video_normal);
    }
  }

  @Override
  public void onBackPressed() {
    // Only the first fragment may intercept back; with none added yet, back closes the screen.
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    Fragment top = fragments.isEmpty() ? null : fragments.get(0);
    if (top instanceof BackPressHandler) {
      // True means the fragment consumed the press, so the screen stays open.
      if (((BackPressHandler) top).interceptBack()) {
        return;
      }
    }

    super.onBackPressed();
  }
}

/*
 * Runs when the details page's entry animation ends and binds buttons, then details, so the views
 * are filled only after the transition.
 */
package cn.m4399.ad.control.ui;

import android.animation.Animator;

import cn.m4399.support.transition.SimpleAnimatorListener;

/* package */ class AnimationEndListener extends SimpleAnimatorListener {

  final AndroidGameDetailsAlias activity;

  /* package */ AnimationEndListener(AndroidGameDetailsAlias activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    activity.bindButtons();
    activity.bindDetails();
  }
}

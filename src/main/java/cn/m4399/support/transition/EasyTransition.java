package cn.m4399.support.transition;

import android.content.Intent;

/**
 * Starts an activity with a shared-element transition; the started activity runs
 * TransitionUtils.transition.
 */
public class EasyTransition {

    public static void startActivity(Intent intent, EasyTransitionOptions options) {
        intent.putExtra(TransitionUtils.EXTRA_BOUNDS, options.bounds);
        options.activity.startActivity(intent);
        options.activity.overridePendingTransition(0, 0);
    }
}

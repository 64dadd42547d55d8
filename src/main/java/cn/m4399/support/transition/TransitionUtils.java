package cn.m4399.support.transition;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Grows the content of an activity out of the bounds its starter passed
 * (EasyTransition.startActivity), and shrinks it back before finishing. Without bounds the
 * content just fades.
 */
public final class TransitionUtils {
    static final String EXTRA_BOUNDS = "cn.m4399.support.transition.EXTRA_BOUNDS";

    private TransitionUtils() {
    }

    private static ViewPropertyAnimator toBounds(Activity activity, long duration, boolean enter) {
        View content = activity.findViewById(android.R.id.content);
        Rect bounds = activity.getIntent().getParcelableExtra(EXTRA_BOUNDS);
        float scaleX = 1f, scaleY = 1f, x = 0f, y = 0f, alpha = 0f;
        if (bounds != null) {
            DisplayMetrics metrics = content.getResources().getDisplayMetrics();
            scaleX = (float) bounds.width() / metrics.widthPixels;
            scaleY = (float) bounds.height() / metrics.heightPixels;
            x = bounds.left;
            y = bounds.top;
            alpha = 1f;
        }
        content.setPivotX(0);
        content.setPivotY(0);
        if (enter) {
            content.setScaleX(scaleX);
            content.setScaleY(scaleY);
            content.setTranslationX(x);
            content.setTranslationY(y);
            content.setAlpha(alpha);
            return content.animate().setDuration(duration)
                    .scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).alpha(1f);
        }
        return content.animate().setDuration(duration)
                .scaleX(scaleX).scaleY(scaleY).translationX(x).translationY(y).alpha(alpha);
    }

    /**
     * The entry; listener.onAnimationEnd follows in every case.
     */
    public static void transition(Activity activity, long duration, Animator.AnimatorListener listener) {
        toBounds(activity, duration, true).setListener(listener).start();
    }

    /**
     * The exit; the activity finishes at its end.
     */
    public static void transition(final Activity activity, long duration) {
        toBounds(activity, duration, false).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }).start();
    }
}

package cn.m4399.support.transition;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * Grows the content of an activity out of the bounds its starter passed (b.a), and shrinks it
 * back before finishing. Without bounds the content just fades.
 */
public final class TransitionUtils {
    static final String EXTRA_BOUNDS = "cn.m4399.support.transition.EXTRA_BOUNDS";

    private TransitionUtils() {
    }

    private static Rect sourceBounds(Activity activity) {
        ArrayList<Rect> bounds = activity.getIntent().getParcelableArrayListExtra(EXTRA_BOUNDS);
        return bounds == null || bounds.isEmpty() ? null : bounds.get(0);
    }

    private static ViewPropertyAnimator toBounds(View content, Rect bounds, long duration, boolean enter) {
        DisplayMetrics metrics = content.getResources().getDisplayMetrics();
        float scaleX = bounds == null ? 1f : (float) bounds.width() / metrics.widthPixels;
        float scaleY = bounds == null ? 1f : (float) bounds.height() / metrics.heightPixels;
        float x = bounds == null ? 0f : bounds.left;
        float y = bounds == null ? 0f : bounds.top;
        float alpha = bounds == null ? 0f : 1f;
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
        View content = activity.findViewById(android.R.id.content);
        toBounds(content, sourceBounds(activity), duration, true).setListener(listener).start();
    }

    /**
     * The exit; the activity finishes at its end.
     */
    public static void transition(final Activity activity, long duration) {
        View content = activity.findViewById(android.R.id.content);
        toBounds(content, sourceBounds(activity), duration, false).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }).start();
    }
}

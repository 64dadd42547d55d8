package cn.m4399.support.transition;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * The activity a shared-element transition starts from, and the on-screen bounds of its view.
 */
public class EasyTransitionOptions {
    final Activity activity;
    final Rect bounds;

    private EasyTransitionOptions(Activity activity, Rect bounds) {
        this.activity = activity;
        this.bounds = bounds;
    }

    public static EasyTransitionOptions makeTransitionOptions(Activity activity, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new EasyTransitionOptions(activity, new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight()));
    }
}

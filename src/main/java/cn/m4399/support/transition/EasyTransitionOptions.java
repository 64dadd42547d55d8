package cn.m4399.support.transition;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

/**
 * The activity a shared-element transition starts from, and the on-screen bounds of its views.
 */
public class EasyTransitionOptions {
    final Activity activity;
    final ArrayList<Rect> bounds = new ArrayList<>();

    private EasyTransitionOptions(Activity activity) {
        this.activity = activity;
    }

    public static EasyTransitionOptions a(Activity activity, View... views) {
        EasyTransitionOptions options = new EasyTransitionOptions(activity);
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            options.bounds.add(new Rect(location[0], location[1],
                    location[0] + view.getWidth(), location[1] + view.getHeight()));
        }
        return options;
    }
}

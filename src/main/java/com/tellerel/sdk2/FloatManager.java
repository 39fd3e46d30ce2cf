/*
 * Shows the floating button on an activity and takes it off again through static state. show adds
 * the activity's FloatView to the window's decor view with the stored click listener and keeps a
 * callback that removes it. pause calls that callback if one is set, and dismissing clears it, so
 * a second pause does nothing.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tellerel.sdk2.floatview.FloatView;

public class FloatManager {

    /** The callback of the button now on screen, or null. */
    public static FloatCallback callback;
    private static View.OnClickListener onClickListener;

    /**
     * Read when show runs, so it must be set before show to reach the button.
     */
    public static void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public static void show(Activity activity) {
        final FloatView view = FloatView.getInstance(activity);
        view.setOnClickListener(onClickListener);
        final ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        window.addView(view, FloatView.SIZE, FloatView.SIZE);
        callback = new FloatCallback() {
            @Override
            public void dismiss() {
                window.removeView(view);
                callback = null;
            }
        };
    }

    public static void pause(int type) {
        if (callback != null) {
            callback.dismiss();
        }
    }
}

/*
 * Builds the floating button as a centered white label on blue and caches one instance at a time.
 */
package com.tellerel.sdk2.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The SDK's floating button (a placeholder), made for the activity last asked for. */
public class FloatView extends TextView {

    /**
     * Used by FloatManager as the button's width and height in pixels.
     */
    public static final int SIZE = 120;
    private static FloatView instance;

    private FloatView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(21, 101, 192));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("SDK");
    }

    public static FloatView getInstance(Activity activity) {
        // A View stays bound to the context it was made with, so another activity gets a new one;
        // asking for A, then B, then A again builds three views.
        if (instance == null || instance.getContext() != activity) {
            instance = new FloatView(activity);
        }
        return instance;
    }
}

/*
 * Lets the code holding it take the floating button off screen again.
 */
package com.tellerel.sdk2;

public interface FloatCallback {

    void dismiss();
}

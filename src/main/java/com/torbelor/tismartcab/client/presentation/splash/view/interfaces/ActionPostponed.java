/*
 * Runs a callback only after two separate events, animation end and loading end, have both been
 * reported. Each report sets its own flag and then checks whether both flags are set and a
 * callback is present.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.interfaces;

import android.util.Log;

public class ActionPostponed {
    private static final String TAG = "ActionPostponed";

    public interface Callback {
        void actionPostponed();
    }

    private boolean isAnimationFinished = false;
    private boolean isLoadingFinished = false;
    private Callback callback;

    public ActionPostponed() {
    }

    public void onAnimationFinished() {
        this.isAnimationFinished = true;
        Log.d(TAG, "onAnimationFinished");
        doActionPostponedIfNeeded();
    }

    public void onLoadingFinished() {
        this.isLoadingFinished = true;
        Log.d(TAG, "onLoadingFinished");
        doActionPostponedIfNeeded();
    }

    /**
     * The flags are never cleared, so every later report or direct call runs the callback again.
     * setCallback does no check of its own, so a callback set after both events only runs once
     * this is called again.
     */
    public synchronized void doActionPostponedIfNeeded() {
        if (isAnimationFinished && isLoadingFinished && callback != null) {
            Log.d(TAG, "actionPostponed");
            callback.actionPostponed();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}

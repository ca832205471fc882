/*
 * Builds 200 ms show and hide animators for views, plus x and y movers, all with
 * accelerate-decelerate easing. On SDK levels above 21, show and hide use a circular clip centred
 * on the view; otherwise they fade alpha. Each show or hide animator changes the view's visibility
 * through a listener, so callers only need to start it.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationUtil {
    /**
     * Duration shared by every animator in this class, in milliseconds.
     */
    private static final long DURATION_MILISENCONDS = 200;

    public static Animator circleReveal(View view) {
        Animator circleReveal;
        // The test is strictly greater than 21, so API 21 devices take the alpha fallback.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            circleReveal = circleRevealViewApi21(view);
        } else {
            circleReveal = (Animator) circleRevealView(view);
        }
        circleReveal.setInterpolator(new AccelerateDecelerateInterpolator());
        circleReveal.setDuration(DURATION_MILISENCONDS);
        return circleReveal;
    }

    public static Animator circleCover(View view) {
        Animator circleCover;
        if (Build.VERSION.SDK_INT > 21) {
            circleCover = circleCoverViewApi21(view);
        } else {
            circleCover = (Animator) circleCoverView(view);
        }
        circleCover.setInterpolator(new AccelerateDecelerateInterpolator());
        circleCover.setDuration(DURATION_MILISENCONDS);
        return circleCover;
    }

    /**
     * Fades alpha from 0 to 1 and sets VISIBLE only when the fade ends, whereas the circular
     * version sets it at the start.
     */
    private static ObjectAnimator circleRevealView(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        return objectAnimator;
    }

    private static Animator circleRevealViewApi21(View view) {
        // The radius from the centre to a corner covers the whole view: a 200 by 100 view gives
        // centre (100, 50) and radius hypot(100, 50), about 111.8. Before layout, width and height
        // are 0, so the radius is 0 as well.
        int centerX = view.getWidth()/2;
        int centerY = view.getHeight()/2;
        float finalRadius = (float) Math.hypot(centerX, centerY);
        Animator anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0, finalRadius);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view is made visible at the start so the growing circle is drawn as it
                // expands.
                view.setVisibility(View.VISIBLE);
            }
        });
        return anim;
    }

    private static ObjectAnimator circleCoverView(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The alpha is already 0 here; INVISIBLE also stops the view from taking touches
                // while keeping its layout space.
                view.setVisibility(View.INVISIBLE);
            }
        });
        return objectAnimator;
    }

    private static Animator circleCoverViewApi21(View view) {
        int centerX = view.getWidth()/2;
        int centerY = view.getHeight()/2;
        float finalRadius = (float) Math.hypot(centerX, centerY);
        // Same geometry as the reveal, but the radius shrinks from the corner distance to 0. The
        // view is made INVISIBLE at the end so it stays hidden once the clip is removed.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, finalRadius, 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
            }
        });
        return anim;
    }

    public static ObjectAnimator translationY(View view, float value){
        // Animates the absolute "y" property, not translationY, from its current value to the
        // given one, so value is a position in the parent, not an offset.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "y", value);
        translationY.setInterpolator(new AccelerateDecelerateInterpolator());
        translationY.setDuration(DURATION_MILISENCONDS);
        return translationY;
    }

    public static ObjectAnimator translationX(View view, float value) {
        // Same as translationY above, but for the absolute "x" property.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "x", value);
        translationX.setInterpolator(new AccelerateDecelerateInterpolator());
        translationX.setDuration(DURATION_MILISENCONDS);
        return translationX;
    }
}

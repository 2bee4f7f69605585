/*
 * Gives a view press feedback: on touch down it fades from 1 to the given alpha, and on release or
 * cancel it fades back to 1, each over a 200 ms linear animation.
 */
package com.ss.android.ugc.tools.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ViewOnTouchUtils {

  private ViewOnTouchUtils() {
  }

  @SuppressLint("ClickableViewAccessibility")
  public static void setAlpha(final View view, final float alpha) {
    if (view == null) {
      return;
    }
    // Replaces any touch listener already set on the view.
    view.setOnTouchListener((View v, MotionEvent event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        setAlpha(view,1F, alpha);
      } else if (event.getAction() == MotionEvent.ACTION_UP ||
          event.getAction() == MotionEvent.ACTION_CANCEL) {
        setAlpha(view,alpha, 1F);
      }
      // Returning false leaves the event unconsumed, so the view's own click handling still runs.
      return false;
    });


  }

  private static void setAlpha(View view, float from, float to) {
    // Setting the start first makes every fade begin at from, even if a previous fade is mid-way.
    view.setAlpha(from);
    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), to);
    fadeAnim.setDuration(200);
    fadeAnim.setInterpolator(new LinearInterpolator());
    fadeAnim.start();
  }
}

/*
 * Resets the base bubble view's listener each time the popup window is dismissed.
 */
package com.volcengine.effectone.bubble;

import android.widget.PopupWindow;

public final class BubbleDismissListener implements PopupWindow.OnDismissListener {
   @Override
   public final void onDismiss() {
      BaseBubbleView.resetBubbleListener();
   }
}

/*
 * Carries an orientation value into one of two static orientation dispatchers when run. Kind 0
 * calls the manager's notifier, and any other kind calls the listener's dispatcher.
 */
package com.volcengine.effectone.editorui.crop.adjust;

public final class OrientationRunnable implements Runnable {
   public final int kind;
   /**
    * Fixed at construction, so the value dispatched is the one captured when the task was created,
    * not one read when it runs.
    */
   public final int orientation;

   public OrientationRunnable(int orientation, int kind) {
      this.kind = kind;
      this.orientation = orientation;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            OrientationManager.notifyOrientationChanged(this.orientation);
            break;
         default:
            OrientationManager$orientationListener$2$1.dispatchOrientationChanged(this.orientation);
      }
   }
}

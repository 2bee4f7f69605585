/*
 * A Runnable that performs one of four CropImageView steps on the held view, chosen by kind, so
 * each step can be passed wherever a Runnable is expected.
 */
package com.volcengine.effectone.crop;

public final class CropImageViewTask implements Runnable {
   public final int kind;
   public final CropImageView view;

   public CropImageViewTask(CropImageView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void run() {
      // Kinds 0 to 2 are matched explicitly; 3 or any other value shows the flip and rotate
      // controls.
      switch (this.kind) {
         case 0:
            CropImageView.finishRedoAnimation(this.view);
            break;
         case 1:
            CropImageView.restoreUiAfterCancel(this.view);
            break;
         case 2:
            CropImageView.restoreUiAfterFlip(this.view);
            break;
         default:
            CropImageView.showFlipRotateControls(this.view);
      }
   }
}

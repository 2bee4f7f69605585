/*
 * Delivers each observed value to AlbumMediaSelectorBottomView through one Observer class, where
 * the mode set at construction picks the static handler and the stored view is passed as its first
 * argument.
 */
package com.volcengine.ck.album.view;

import androidx.lifecycle.Observer;

import java.util.List;

// Forwards observed values to AlbumMediaSelectorBottomView, chosen by mode.
public final class AlbumMediaSelectorBottomViewObserver implements Observer {
   public final int mode;
   public final AlbumMediaSelectorBottomView view;

   public AlbumMediaSelectorBottomViewObserver(AlbumMediaSelectorBottomView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final void onChanged(Object value) {
      // Mode 0 casts the value to a List; every other mode, negative ones included, casts it to
      // Boolean, so a non-null value of the wrong type throws ClassCastException.
      switch (this.mode) {
         case 0:
            AlbumMediaSelectorBottomView.onSelectedMaterialsChanged(this.view, (List) value);
            return;
         default:
            AlbumMediaSelectorBottomView.onConfirmEnableChanged2(this.view, (Boolean) value);
      }
   }
}

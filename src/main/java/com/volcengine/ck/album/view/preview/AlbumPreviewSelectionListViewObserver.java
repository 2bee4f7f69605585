/*
 * Delivers each observed value to AlbumPreviewSelectionListView through one Observer class, where
 * the mode fixed at construction picks the static handler and the stored view goes along as its
 * first argument.
 */
package com.volcengine.ck.album.view.preview;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

// Forwards observed values to AlbumPreviewSelectionListView, chosen by mode.
public final class AlbumPreviewSelectionListViewObserver implements Observer {
   public final int mode;
   public final AlbumPreviewSelectionListView view;

   public AlbumPreviewSelectionListViewObserver(AlbumPreviewSelectionListView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final void onChanged(Object value) {
      // Mode 0 casts the value to a List of selected materials; every other mode, negative ones
      // included, casts it to a kotlin Pair, so the observed source must emit that type.
      switch (this.mode) {
         case 0:
            AlbumPreviewSelectionListView.onSelectedMaterialsChanged(this.view, (List) value);
            return;
         default:
            AlbumPreviewSelectionListView.onSelectionPairChanged(this.view, (Pair) value);
      }
   }
}

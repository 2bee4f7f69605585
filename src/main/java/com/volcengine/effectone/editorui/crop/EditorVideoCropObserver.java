/*
 * Forwards observed playback values to the crop fragment's static handlers. By building the class
 * with kinds 0, 1 and 2, one class serves the play-state, position and duration streams.
 */
package com.volcengine.effectone.editorui.crop;

import androidx.lifecycle.Observer;

public final class EditorVideoCropObserver implements Observer {
   public final int kind;
   public final EditorVideoCropFragment fragment;

   public EditorVideoCropObserver(EditorVideoCropFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object v) {
      // Any kind other than 0 or 1 lands on the duration handler, not only kind 2. A value of the
      // wrong boxed type throws ClassCastException.
      switch (this.kind) {
         case 0:
            EditorVideoCropFragment.onPlayStateChanged(this.fragment, (Boolean) v);
            break;
         case 1:
            EditorVideoCropFragment.onPlayPositionChanged(this.fragment, (Long) v);
            break;
         default:
            EditorVideoCropFragment.onDurationChanged(this.fragment, (Long) v);
      }
   }
}

/*
 * Forwards selection changes to the volume view model's static handlers: kind 0 passes the
 * selected NLETrack, and any other kind passes the selected NLETrackSlot.
 */
package com.volcengine.effectone.editorui.editorpro;

import androidx.lifecycle.Observer;

import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;

public final class EditorProVolumeObserver implements Observer {
   public final int kind;
   public final EditorProVolumeViewModel model;

   public EditorProVolumeObserver(EditorProVolumeViewModel model, int kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final void onChanged(Object v) {
      // A null value passes through both casts unchanged, so a cleared selection reaches the model
      // as null.
      switch (this.kind) {
         case 0:
            EditorProVolumeViewModel.onSelectedTrackChanged(this.model, (NLETrack) v);
            break;
         default:
            EditorProVolumeViewModel.onSelectedTrackSlotChanged(this.model, (NLETrackSlot) v);
      }
   }
}

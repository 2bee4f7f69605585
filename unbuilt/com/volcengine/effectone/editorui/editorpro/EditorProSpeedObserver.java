/*
 * Relays selection changes to the speed view model: kind 0 passes the selected NLETrack, and any
 * other kind passes the selected NLETrackSlot. Two instances with different kinds let one model
 * follow both track and slot selection.
 */
package com.volcengine.effectone.editorui.editorpro;

import androidx.lifecycle.Observer;

import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;

public final class EditorProSpeedObserver implements Observer {
   public final int kind;
   public final EditorProSpeedViewModel model;

   public EditorProSpeedObserver(EditorProSpeedViewModel model, int kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final void onChanged(Object v) {
      switch (this.kind) {
         case 0:
            EditorProSpeedViewModel.onSelectedTrackChanged(this.model, (NLETrack) v);
            break;
         default:
            EditorProSpeedViewModel.onSelectedTrackSlotChanged(this.model, (NLETrackSlot) v);
      }
   }
}

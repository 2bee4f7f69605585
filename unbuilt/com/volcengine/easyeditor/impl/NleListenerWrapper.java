/*
 * Adapts the NLE listener callback to four different receivers, and kind decides both the receiver
 * type of target and the handler called. Every handler gets the same four values unchanged: event
 * type, position, speed and scene.
 */
package com.volcengine.easyeditor.impl;

import com.bytedance.ies.nle.editor_jni.INLEListenerCommon;
import com.volcengine.effectone.editorui.crop.EditorVideoCropFragment;
import com.volcengine.effectone.editorui.crop.EditorVideoCropFragment$initData$editorListener$1;
import com.volcengine.effectone.editorui.external.EOExportManager;
import com.volcengine.effectone.editorui.external.api.IEOExportInfoListener;
import com.volcengine.effectone.editorui.root.EditorEventTrackViewModel;

public final class NleListenerWrapper implements INLEListenerCommon {
   public final int kind;
   /**
    * Held as Object so one class can wrap a player, a crop fragment, an export info listener or a
    * track view model. Its runtime type must match kind, or the cast in onCallback throws
    * ClassCastException.
    */
   public final Object target;

   public NleListenerWrapper(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onCallback(int eventType, long position, float speed, String scene) {
      switch (this.kind) {
         case 0:
            PlayerImpl.onPlayerEvent((PlayerImpl) this.target, eventType, position, speed, scene);
            break;
         case 1:
            EditorVideoCropFragment$initData$editorListener$1.onEditorEvent(
                  (EditorVideoCropFragment) this.target,
                  eventType,
                  position,
                  speed,
                  scene);
            break;
         case 2:
            EOExportManager.callInfoListener(
                  (IEOExportInfoListener) this.target, eventType, position, speed, scene);
            break;
         // Kind 3 and any other unlisted value end up here.
         default:
            EditorEventTrackViewModel.onPlayerInfo(
                  (EditorEventTrackViewModel) this.target, eventType, position, speed, scene);
      }
   }
}

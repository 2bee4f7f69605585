/*
 * A ValueConsumer that hands results back to EditorProViewModel. Kind 0 delivers the video crop
 * result Intent, and any other kind delivers the list of media chosen to replace a video.
 */
package com.volcengine.effectone.editorui.editorpro;

import android.content.Intent;

import callback.ValueConsumer;

import java.util.List;

public final class EditorProViewModelCallback implements ValueConsumer {
   public final int kind;
   public final EditorProViewModel model;

   public EditorProViewModelCallback(EditorProViewModel model, int kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final void accept(Object v) {
      // The List is raw, so its element type is not checked here.
      switch (this.kind) {
         case 0:
            EditorProViewModel.onVideoCropResult(this.model, (Intent) v);
            break;
         default:
            EditorProViewModel.onVideoReplaceMediaResult(this.model, (List) v);
      }
   }
}

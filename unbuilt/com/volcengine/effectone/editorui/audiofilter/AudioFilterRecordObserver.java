/*
 * Passes observed data to AudioFilterRecordHelper: kind 0 delivers a list of audio items, and any
 * other kind delivers a Pair for item selection. Both List and Pair are raw types, so their
 * element types are not checked here.
 */
package com.volcengine.effectone.editorui.audiofilter;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

public final class AudioFilterRecordObserver implements Observer {
   public final int kind;
   public final AudioFilterRecordHelper helper;

   public AudioFilterRecordObserver(AudioFilterRecordHelper helper, int kind) {
      this.kind = kind;
      this.helper = helper;
   }

   @Override
   public final void onChanged(Object data) {
      switch (this.kind) {
         case 0:
            AudioFilterRecordHelper.dispatchAudioItems(this.helper, (List) data);
            break;
         default:
            AudioFilterRecordHelper.dispatchItemSelect(this.helper, (Pair) data);
      }
   }
}

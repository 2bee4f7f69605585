/*
 * Drives the audio record panel from four observed streams: recording progress as a Long, record
 * state as a Pair, audio items as a List and the original-sound check as a Boolean. Kinds 0 to 3
 * select these in that order.
 */
package com.volcengine.effectone.editorui.audiofilter.record;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

public final class AudioRecordPanelObserver implements Observer {
   public final int kind;
   public final AudioRecordPanel panel;

   public AudioRecordPanelObserver(AudioRecordPanel panel, int kind) {
      this.kind = kind;
      this.panel = panel;
   }

   @Override
   public final void onChanged(Object data) {
      // Kind 3 and any value above it reach the original-sound handler.
      switch (this.kind) {
         case 0:
            AudioRecordPanel.updateProgress(this.panel, (Long) data);
            break;
         case 1:
            AudioRecordPanel.updateRecordState(this.panel, (Pair) data);
            break;
         case 2:
            AudioRecordPanel.applyAudioItems(this.panel, (List) data);
            break;
         default:
            AudioRecordPanel.updateOriginalSoundCheck(this.panel, (Boolean) data);
      }
   }
}

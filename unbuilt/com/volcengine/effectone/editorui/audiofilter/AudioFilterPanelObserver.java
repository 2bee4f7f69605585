/*
 * Forwards observed changes to an AudioFilterPanel. Kind 0 carries the panel scale state, and any
 * other kind carries a Pair for the audio filter set. What each Pair element means is decided in
 * the panel's handler.
 */
package com.volcengine.effectone.editorui.audiofilter;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.editorui.helper.PanelScaleState;

import kotlin.Pair;

public final class AudioFilterPanelObserver implements Observer {
   public final int kind;
   public final AudioFilterPanel panel;

   public AudioFilterPanelObserver(AudioFilterPanel panel, int kind) {
      this.kind = kind;
      this.panel = panel;
   }

   @Override
   public final void onChanged(Object data) {
      switch (this.kind) {
         case 0:
            AudioFilterPanel.onPanelScaleChanged(this.panel, (PanelScaleState) data);
            break;
         default:
            AudioFilterPanel.onAudioFilterSetChanged(this.panel, (Pair) data);
      }
   }
}

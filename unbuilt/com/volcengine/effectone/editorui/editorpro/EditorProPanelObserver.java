/*
 * Connects eleven observed editor streams to EditorProPanel handlers, selected by kind. The events
 * are slot selection, seek, select-by-time, transition unselect and video replace. Music items
 * drive adding a sound effect, replacing one and music selection. Booleans set the bgm icon and
 * back-press enabled state, and a Long gives the playback position.
 */
package com.volcengine.effectone.editorui.editorpro;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.editorui.editorpro.event.EditorSeekEvent;
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectMainTrackSlotByTimeEvent;
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectSlotEvent;
import com.volcengine.effectone.editorui.editorpro.event.EditorUnselectTransitionEvent;
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoReplaceEvent;
import com.volcengine.effectone.music.data.EOBaseMusicItem;

public final class EditorProPanelObserver implements Observer {
   public final int kind;
   public final EditorProPanel panel;

   public EditorProPanelObserver(EditorProPanel panel, int kind) {
      this.kind = kind;
      this.panel = panel;
   }

   @Override
   public final void onChanged(Object v) {
      // Kinds 1, 2 and 10 all take an EOBaseMusicItem yet call different handlers. The kind, not
      // the value's type, decides whether a music item adds a sound effect, replaces the selected
      // one or is handled as a music selection.
      switch (this.kind) {
         case 0:
            EditorProPanel.handleSelectSlot(this.panel, (EditorSelectSlotEvent) v);
            break;
         case 1:
            EditorProPanel.addSoundEffectFromMusic(this.panel, (EOBaseMusicItem) v);
            break;
         case 2:
            EditorProPanel.replaceSelectedSoundEffect(this.panel, (EOBaseMusicItem) v);
            break;
         case 3:
            EditorProPanel.updateBgmFunctionIcon(this.panel, (Boolean) v);
            break;
         case 4:
            EditorProPanel.handleSeek(this.panel, (EditorSeekEvent) v);
            break;
         case 5:
            EditorProPanel.handleSelectMainTrackSlotByTime(
                  this.panel, (EditorSelectMainTrackSlotByTimeEvent) v);
            break;
         case 6:
            EditorProPanel.handleUnselectTransition(this.panel, (EditorUnselectTransitionEvent) v);
            break;
         case 7:
            EditorProPanel.handleVideoReplace(this.panel, (EditorVideoReplaceEvent) v);
            break;
         case 8:
            EditorProPanel.updatePlaybackPosition(this.panel, (Long) v);
            break;
         case 9:
            EditorProPanel.handleBackPressedEnabledChanged(this.panel, (Boolean) v);
            break;
         // Kind 10 and any higher value end up here.
         default:
            EditorProPanel.handleMusicItemSelected(this.panel, (EOBaseMusicItem) v);
      }
   }
}

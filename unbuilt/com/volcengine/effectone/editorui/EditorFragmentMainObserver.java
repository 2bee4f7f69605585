/*
 * One observer class that feeds twelve kinds of observed editor state into EditorFragmentMain's
 * static handlers. These cover filter choice and intensity, music selection and list visibility,
 * background music deletion and volume, original volume state and level, face effects, text
 * sticker input, the sticker panel and the volume control view. The kind passed at construction
 * fixes the handler, and so the type the observed value must have.
 */
package com.volcengine.effectone.editorui;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.editorui.helper.DataWrapper;
import com.volcengine.effectone.filter.EOFilterItem;
import com.volcengine.effectone.filter.FilterIntensity;
import com.volcengine.effectone.music.data.EOBaseMusicItem;
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper;

public final class EditorFragmentMainObserver implements Observer {
   /**
    * Ranges over 0 to 11 as used in onChanged, and any value above 10 also reaches the bgm volume
    * handler.
    */
   public final int kind;
   public final EditorFragmentMain main;

   public EditorFragmentMainObserver(EditorFragmentMain main, int kind) {
      this.kind = kind;
      this.main = main;
   }

   @Override
   public final void onChanged(Object data) {
      // Each case casts to a different type. An instance registered on a source of the wrong type
      // fails with ClassCastException at the first change, not at registration.
      switch (this.kind) {
         case 0:
            EditorFragmentMain.applyFilter(this.main, (EOFilterItem) data);
            break;
         case 1:
            EditorFragmentMain.showEditorMusicList(this.main, (Boolean) data);
            break;
         case 2:
            EditorFragmentMain.deleteBgm(this.main, (Boolean) data);
            break;
         case 3:
            EditorFragmentMain.syncOriginalVolumeState(this.main, (Boolean) data);
            break;
         case 4:
            EditorFragmentMain.onMusicItemSelected(this.main, (EOBaseMusicItem) data);
            break;
         case 5:
            EditorFragmentMain.updateFilterIntensity(this.main, (FilterIntensity) data);
            break;
         case 6:
            EditorFragmentMain.setFaceEffect(this.main, (EOBaseStickerItemWrapper) data);
            break;
         case 7:
            EditorFragmentMain.showTextStickerInput(this.main, (DataWrapper) data);
            break;
         case 8:
            EditorFragmentMain.showStickerPanel(this.main, (Boolean) data);
            break;
         case 9:
            EditorFragmentMain.showVolumeControlView(this.main, (Boolean) data);
            break;
         case 10:
            EditorFragmentMain.updateOriginalVolume(this.main, (Integer) data);
            break;
         default:
            EditorFragmentMain.updateBgmVolume(this.main, (Integer) data);
      }
   }
}

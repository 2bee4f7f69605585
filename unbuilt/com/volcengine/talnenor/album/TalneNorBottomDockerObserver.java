/*
 * Uses one Observer class for many unrelated screens: the mode fixed at construction chooses a
 * static handler, and the untyped target is cast to the class that handler belongs to before the
 * observed value is passed along. Modes 0 to 10 hand the value through uncast to bottom docker or
 * picking list handlers, while modes 11 and above cast it to the type their panel or menu item
 * expects. Since target and value are both typed as Object, any mismatch with mode only shows up
 * as a ClassCastException when a value is delivered.
 */
package com.volcengine.talnenor.album;

import app.dispatch.ElementTransform;

import androidx.lifecycle.Observer;

import com.volcengine.talnenor.album.adapter.TalneNorBottomDockerPickingListAdapter;
import com.volcengine.talnenor.album.adapter.PickingListInvoker;
import com.volcengine.easyeditor.api.CanvasAspectRatio;
import com.volcengine.effectone.editorui.menu.EditorFaceEffectItem;
import com.volcengine.effectone.editorui.ratio.EORatioPanelPanel;
import com.volcengine.effectone.editorui.sticker.StickerMaterial;
import com.volcengine.effectone.editorui.sticker.duration.StickerDurationViewHelper;
import com.volcengine.effectone.editorui.sticker.infosticker.InfoStickerPanel;
import com.volcengine.effectone.editorui.sticker.text.TextSelectFontStyleLayout;
import com.volcengine.effectone.editorui.sticker.text.TextStickerInputLayoutV3;
import com.volcengine.effectone.editorui.transition.TransitionPanel;
import com.volcengine.effectone.editorui.transition.UITransitionItem;
import com.volcengine.effectone.filter.EOFilterItem;
import com.volcengine.effectone.filter.FilterPanel;
import com.volcengine.effectone.recordersdk.base.BeautyState;
import com.volcengine.effectone.recorderui.beauty.sublist.BeautySubListFragment;
import com.volcengine.effectone.recorderui.duet.DuetPanel;
import com.volcengine.effectone.recorderui.duet.RecorderDuetItem;
import com.volcengine.effectone.recorderui.menu.RecorderBeautyItem;
import com.volcengine.effectone.recorderui.menu.RecorderCountDownItem;
import com.volcengine.effectone.recorderui.menu.RecorderSpeedItem;

import java.util.List;

import kotlin.Unit;

// Shared observer that forwards observed values to the handler picked by mode.
public final class TalneNorBottomDockerObserver implements Observer {
   /**
    * Picks both the handler and the casts for target and value; the valid range runs from 0
    * upward, and values above 22 or below 0 all take the speed branch.
    */
   public final int mode;
   /**
    * The runtime type must match mode: TalneNorBottomDockerFunction for 0-4, 7 and 8,
    * ElementTransform for 5 and 6, PickingListInvoker for 9 and 10, and otherwise the class named
    * in that case.
    */
   public final Object target;

   /**
    * Neither argument is checked here, so a target of the wrong class is accepted and fails only
    * when onChanged first casts it.
    */
   public TalneNorBottomDockerObserver(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Each case ends with break, so exactly one handler runs per value and nothing runs after
      // the switch.
      switch (this.mode) {
         case 0:
            // Modes 0 to 4, 7 and 8 pass the value uncast, leaving its type to the fragment
            // handler that receives the TalneNorBottomDockerFunction.
            TalneNorBottomDockerFragment.acceptComponentThirdEvent((TalneNorBottomDockerFunction)this.target, value);
            break;
         case 1:
            TalneNorBottomDockerFragment.acceptComponentFifthEvent((TalneNorBottomDockerFunction)this.target, value);
            break;
         case 2:
            TalneNorBottomDockerFragment.acceptComponentSeventhEvent((TalneNorBottomDockerFunction)this.target, value);
            break;
         case 3:
            TalneNorBottomDockerFragment.acceptInitObserverEvent((TalneNorBottomDockerFunction)this.target, value);
            break;
         case 4:
            TalneNorBottomDockerFragment.acceptInitObserverSecondEvent((TalneNorBottomDockerFunction)this.target, value);
            break;
         case 5:
            // Modes 5 and 6 also pass the value uncast but cast the target to ElementTransform
            // instead of the fragment's function type.
            TalneNorBottomDockerFragment.acceptViewCreatedFirstEvent((ElementTransform)this.target, value);
            break;
         case 6:
            TalneNorBottomDockerFragment.acceptFunctionEvent((ElementTransform)this.target, value);
            break;
         case 7:
            TalneNorBottomDockerFragment.acceptViewCreatedSelectionEvent((TalneNorBottomDockerFunction)this.target, value);
            break;
         case 8:
            TalneNorBottomDockerFragment.acceptComponentFirstEvent((TalneNorBottomDockerFunction)this.target, value);
            break;
         case 9:
            // Modes 9 and 10 send the value to the picking list adapter's static handlers with a
            // PickingListInvoker target, one for list updates and one for single item updates.
            TalneNorBottomDockerPickingListAdapter.acceptPickingListEvent((PickingListInvoker)this.target, value);
            break;
         case 10:
            TalneNorBottomDockerPickingListAdapter.acceptPickingItemEvent((PickingListInvoker)this.target, value);
            break;
         case 11:
            // From mode 11 on, both target and value are cast to the types the named handler
            // takes; a null value passes the cast and reaches the handler as null.
            EditorFaceEffectItem.onStickerListChanged((EditorFaceEffectItem)this.target, (List)value);
            break;
         case 12:
            EORatioPanelPanel.onRatioChanged((EORatioPanelPanel)this.target, (CanvasAspectRatio)value);
            break;
         case 13:
            StickerDurationViewHelper.handleShowStickerDurationPanel((StickerDurationViewHelper)this.target, (StickerMaterial)value);
            break;
         case 14:
            InfoStickerPanel.updateStickers((InfoStickerPanel)this.target, (List)value);
            break;
         case 15:
            TextSelectFontStyleLayout.onFontsResourceChanged((TextSelectFontStyleLayout)this.target, (List)value);
            break;
         case 16:
            TextStickerInputLayoutV3.Color.applySelectColorState((TextStickerInputLayoutV3.Color)this.target, (Boolean)value);
            break;
         case 17:
            TransitionPanel.onTransitionSelected((TransitionPanel)this.target, (UITransitionItem)value);
            break;
         case 18:
            FilterPanel.onFilterItemChanged((FilterPanel)this.target, (EOFilterItem)value);
            break;
         case 19:
            // The value is cast to Unit, so the observed source only signals that an event
            // happened, with no payload.
            BeautySubListFragment.clearSelectionAndRefresh((BeautySubListFragment)this.target, (Unit)value);
            break;
         case 20:
            DuetPanel.updateSwitchControls((DuetPanel)this.target, (RecorderDuetItem)value);
            break;
         case 21:
            RecorderBeautyItem.onBeautyStateChanged((RecorderBeautyItem)this.target, (BeautyState)value);
            break;
         case 22:
            // The source must emit a boxed Long; an Integer value would throw ClassCastException
            // here, not be widened.
            RecorderCountDownItem.onCountdownModeChanged((RecorderCountDownItem)this.target, (Long)value);
            break;
         default:
            // Reached by mode 23 and by every other value outside 0 to 22, and expects a boxed
            // Float.
            RecorderSpeedItem.onSpeedChanged((RecorderSpeedItem)this.target, (Float)value);
      }

   }
}

/*
 * Turns one-argument callbacks into calls on static TalneNorBottomDockerFragment handlers: the
 * mode set at construction picks the handler, the raw argument is cast to the type that handler
 * takes, and the handler's return value goes back to the caller as an Object.
 */
package com.volcengine.talnenor.album;

import android.view.View;

import com.bytedance.creativex.mediaimport.preview.api.IPreviewView;
import com.ss.android.ugc.tools.view.base.TransitionViewState;
import com.volcengine.talnenor.album.data.TalneNorMediaItem;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Forwards callbacks to TalneNorBottomDockerFragment, chosen by mode.
public final class TalneNorBottomDockerFunction implements Function1 {
   /**
    * Must match what the caller will pass to invoke, since the cast depends only on mode.
    */
   public final int mode;
   public final TalneNorBottomDockerFragment fragment;

   public TalneNorBottomDockerFunction(TalneNorBottomDockerFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // Casts by mode are Pair for 0 and 7, TalneNorMediaItem for 1, 3 and 4, TransitionViewState
      // for 2, View for 5 and 6, Boolean for 8 and the default, Integer for 9, and
      // IPreviewView.ViewEvent for 10; a non-null value of another type throws ClassCastException,
      // and any mode above 10 or below 0 reaches updateNextButtonState.
      switch (this.mode) {
         case 0:
            return TalneNorBottomDockerFragment.onReplaceRequested(this.fragment, (Pair)value);
         case 1:
            return TalneNorBottomDockerFragment.onPickItemProcessed(this.fragment, (TalneNorMediaItem)value);
         case 2:
            return TalneNorBottomDockerFragment.onTransitionStateChanged(this.fragment, (TransitionViewState)value);
         case 3:
            return TalneNorBottomDockerFragment.onAddItemUpdated(this.fragment, (TalneNorMediaItem)value);
         case 4:
            return TalneNorBottomDockerFragment.onDeleteItemUpdated(this.fragment, (TalneNorMediaItem)value);
         case 5:
            return TalneNorBottomDockerFragment.onRootNextClicked(this.fragment, (View)value);
         case 6:
            return TalneNorBottomDockerFragment.onPreviewSelectClicked(this.fragment, (View)value);
         case 7:
            return TalneNorBottomDockerFragment.onSelectionChangedEvent(this.fragment, (Pair)value);
         case 8:
            return TalneNorBottomDockerFragment.onPickTipsVisibilityChanged(this.fragment, (Boolean)value);
         case 9:
            return TalneNorBottomDockerFragment.onCurrentPickIndexChanged(this.fragment, (Integer)value);
         case 10:
            return TalneNorBottomDockerFragment.handlePreviewViewEvent(this.fragment, (IPreviewView.ViewEvent)value);
         default:
            return TalneNorBottomDockerFragment.updateNextButtonState(this.fragment, (Boolean)value);
      }
   }
}

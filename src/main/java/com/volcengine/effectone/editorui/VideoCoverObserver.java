/*
 * Routes an observer callback to one of two handlers, chosen by which constructor built the
 * instance. Page-show events go to the editor activity, and cover-path strings are logged under
 * the "MultiTrackController" tag.
 */
package com.volcengine.effectone.editorui;

import androidx.lifecycle.Observer;

import com.volcengine.ck.logkit.LogKit;
import com.volcengine.effectone.event.PageShowEvent;

import multitrack.ui.TrackPanelPresenter;

import cover.CoverUpdateHelper;

public final class VideoCoverObserver implements Observer {
   /**
    * This is set only by the constructors: 0 means page-show handling and 1 means cover-path
    * handling.
    */
   public final int kind;

   public VideoCoverObserver() {
      this.kind = 0;
   }

   public VideoCoverObserver(TrackPanelPresenter presenter) {
      this.kind = 1;
   }

   @Override
   public final void onChanged(Object coverPath) {
      switch (this.kind) {
         case 0:
            EditorMainActivity.onPageShow((PageShowEvent) coverPath);
            break;
         default:
            String coverPath2 = (String) coverPath;
            LogKit.INSTANCE.d("MultiTrackController", "video cover update  cover path: " + coverPath2);
            // A null or empty path is still logged above but goes no further.
            if (coverPath2 != null && coverPath2.length() != 0) {
                CoverUpdateHelper.getInstance().getClass();
            }
      }
   }
}

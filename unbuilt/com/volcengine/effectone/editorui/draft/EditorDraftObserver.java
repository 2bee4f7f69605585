/*
 * Reports draft events to EditorDraftFragment: kind 0 handles discard events, and every other kind
 * handles saved events. The event is only cast and passed on, so the fragment's handler decides
 * what it means.
 */
package com.volcengine.effectone.editorui.draft;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.editorui.draft.event.EditorDraftDiscardEvent;
import com.volcengine.effectone.editorui.draft.event.EditorDraftSavedEvent;

public final class EditorDraftObserver implements Observer {
   public final int kind;
   public final EditorDraftFragment fragment;

   public EditorDraftObserver(EditorDraftFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object event) {
      switch (this.kind) {
         case 0:
            EditorDraftFragment.onDraftDiscarded(this.fragment, (EditorDraftDiscardEvent) event);
            break;
         default:
            EditorDraftFragment.onDraftSaved(this.fragment, (EditorDraftSavedEvent) event);
      }
   }
}

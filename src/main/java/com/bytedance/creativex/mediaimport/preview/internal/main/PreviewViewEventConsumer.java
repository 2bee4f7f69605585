/*
 * Adapts one RxJava Consumer class to ten PreviewView handlers, so each stream the view subscribes
 * to can get its own instance with a distinct id. accept casts the incoming value to the type that
 * id's handler expects, then calls the static handler with the stored view. Nothing is kept
 * between calls.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main;

import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView;
import com.bytedance.creativex.mediaimport.preview.internal.PreviewMonitorEvent;
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem;
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent;
import com.bytedance.creativex.mediaimport.view.internal.SelectionListEvent;
import com.bytedance.creativex.mediaimport.view.internal.SelectorEvent;
import com.ss.android.ugc.tools.view.base.TransitionViewState;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

/* Forwards values to the preview view handler selected by id. */
public final class PreviewViewEventConsumer implements Consumer {
    /**
     * Ids 0 to 8 map to the explicit cases, and 9 or any other value, negatives included, falls to
     * handleSelectorItemTouch.
     */
    public final int id;
    public final PreviewView view;

    public PreviewViewEventConsumer(PreviewView view, int id) {
        this.id = id;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                PreviewView.handleFileNotExistEvent(this.view, (IMaterialItem) obj);
                return;
            case 1:
                PreviewView.handleGestureEvent(this.view, (IPreviewPageView.GestureEvent) obj);
                return;
            case 2:
                PreviewView.handleMonitorEvent(this.view, (PreviewMonitorEvent) obj);
                return;
            case 3:
                // The page-selected stream carries a kotlin Pair, and handleMainPagerPageSelected
                // reads its components rather than this method.
                PreviewView.handleMainPagerPageSelected(this.view, (Pair) obj);
                return;
            case 4:
                // Boxed values arrive here and at id 5, and a null Boolean or Integer passes the
                // cast and is handed on as null.
                PreviewView.handleMainPagerEdgeReached(this.view, (Boolean) obj);
                return;
            case 5:
                PreviewView.handleMainPagerStateChanged(this.view, (Integer) obj);
                return;
            case 6:
                PreviewView.handleVisibleState(this.view, (TransitionViewState) obj);
                return;
            case 7:
                PreviewView.handleSelectorEvent(this.view, (SelectorEvent) obj);
                return;
            case 8:
                PreviewView.handleSelectionListEvent(this.view, (SelectionListEvent) obj);
                return;
            default:
                PreviewView.handleSelectorItemTouch(this.view, (SelectionItemTouchEvent) obj);
                return;
        }
    }
}

/*
 * Adapts MaterialSelectView to an Rx Consumer. Each instance is bound to one of ten static
 * MaterialSelectView handlers through kind, and forwards the accepted value to that handler cast
 * to the type the handler expects. A single view can therefore subscribe to many event streams,
 * one Consumer per stream, with each stream using its own kind.
 */
package com.bytedance.creativex.mediaimport.view.internal.main;

import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectDragCloseView;
import com.bytedance.creativex.mediaimport.view.internal.SelectAllEvent;
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent;
import com.bytedance.creativex.mediaimport.view.internal.SelectionListEvent;
import com.bytedance.creativex.mediaimport.view.internal.SelectorEvent;
import com.ss.android.ugc.tools.view.base.TransitionViewState;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.functions.Consumer;

public final class MaterialSelectViewConsumer implements Consumer {
    // Selects which MaterialSelectView callback the accepted value is dispatched to.
    public final int kind;
    public final MaterialSelectView view;

    public MaterialSelectViewConsumer(MaterialSelectView materialSelectView, int kind) {
        this.kind = kind;
        view = materialSelectView;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 to 8 each cast the value to their own type, and kind 9 or any out-of-range value
        // reaches onSignalReceived as Unit. Kinds 7 and 8 both expect a Boolean, so swapping them
        // raises no cast error but silently calls the other handler.
        switch (kind) {
            case 0:
                MaterialSelectView.onTransitionStateChanged(view, (TransitionViewState) value);
                return;
            case 1:
                MaterialSelectView.onSelectorEvent(view, (SelectorEvent) value);
                return;
            case 2:
                MaterialSelectView.onSelectionListEvent(view, (SelectionListEvent) value);
                return;
            case 3:
                MaterialSelectView.onSelectionItemTouchEvent(view, (SelectionItemTouchEvent) value);
                return;
            case 4:
                MaterialSelectView.onDragCloseEvent(view, (IMediaSelectDragCloseView.Event) value);
                return;
            case 5:
                MaterialSelectView.onPairEvent(view, (Pair) value);
                return;
            case 6:
                MaterialSelectView.onSelectAllEvent(view, (SelectAllEvent) value);
                return;
            case 7:
                MaterialSelectView.onFlagChanged(view, (Boolean) value);
                return;
            case 8:
                MaterialSelectView.onSwitchChanged(view, (Boolean) value);
                return;
            default:
                MaterialSelectView.onSignalReceived(view, (Unit) value);
                return;
        }
    }
}

/*
 * Adapts many unrelated receivers to an Rx Consumer. It stores the receiver as a plain Object and
 * casts it inside each branch, so one class serves iterators, providers, views, view models and a
 * fragment callback. Every branch passes the captured target and the accepted value to one static
 * method. A kind that does not match the receiver's actual class throws ClassCastException on the
 * first value.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource;

import com.bytedance.creativex.mediaimport.repository.internal.providers.DefaultMediaCursorProvider;
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent;
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView;
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListView;
import com.bytedance.creativex.mediaimport.view.internal.folder.MediaSelectFolderEntranceView;
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaCategoryViewModel;
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaSelectFolderListViewModel;
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaSelectListViewModel;
import com.volcengine.talnenor.album.TalneNorBottomDockerFragment;
import com.volcengine.talnenor.album.TalneNorBottomDockerFunction;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

import disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class EventDispatchConsumer implements Consumer {
    // Selects which callback the accepted value is dispatched to.
    public final int kind;
    public final Object target;

    public EventDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Both casts happen at dispatch time, not at construction. A wrong target type therefore
        // goes unnoticed until a value arrives.
        switch (kind) {
            case 0:
                // The iterator receives the accepted value as a Pair.
                DefaultMaterialItemCombinedIterator.notifyRequestActual((DefaultMaterialItemCombinedIterator) target, (Pair) value);
                return;
            case 1:
                // Each Disposable that is accepted is handed to the provider as it arrives.
                DefaultMediaCursorProvider.addDisposable((DefaultMediaCursorProvider) target, (Disposable) value);
                return;
            case 2:
                BaseMaterialSelectionListView.dispatchItemTouchEvent((BaseMaterialSelectionListView) target, (SelectionItemTouchEvent) value);
                return;
            case 3:
                // The value must be a boxed Float. Any other Number type, such as Double, fails
                // the cast.
                BaseMediaSelectListView.dispatchListScrollerScroll((BaseMediaSelectListView) target, (Float) value);
                return;
            case 4:
                MediaSelectFolderEntranceView.forwardShowHideChanged((MediaSelectFolderEntranceView) target, (Boolean) value);
                return;
            case 5:
                MediaCategoryViewModel.updateCategory((MediaCategoryViewModel) target, (List) value);
                return;
            case 6:
                MediaSelectFolderListViewModel.handleFolderList((MediaSelectFolderListViewModel) target, (List) value);
                return;
            case 7:
                // The value must be a Triple, unlike the List and Pair values of the neighbouring
                // kinds.
                MediaSelectListViewModel.onFolderTripleUpdated((MediaSelectListViewModel) target, (Triple) value);
                return;
            case 8:
                // Kinds 8 and above pass value uncast, so any type reaches these callbacks. Only
                // target must be a TalneNorBottomDockerFunction.
                TalneNorBottomDockerFragment.acceptComponentNinthEvent((TalneNorBottomDockerFunction) target, value);
                return;
            case 9:
                TalneNorBottomDockerFragment.acceptViewCreatedEvent((TalneNorBottomDockerFunction) target, value);
                return;
            // Kind 10 and any other value outside 0 to 9, negatives included, land here.
            default:
                TalneNorBottomDockerFragment.acceptInitComponentEvent((TalneNorBottomDockerFunction) target, value);
                return;
        }
    }
}

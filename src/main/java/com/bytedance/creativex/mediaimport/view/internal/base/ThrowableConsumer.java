/*
 * An Rx Consumer that holds no target and passes each accepted value straight to one of three
 * static callbacks chosen by kind.
 */
package com.bytedance.creativex.mediaimport.view.internal.base;

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem;
import com.ss.android.ugc.tools.utils.RxUtilsKt;
import com.volcengine.ck.album.LocalAlbumFragment;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    // Selects which callback the accepted value is dispatched to.
    public final int kind;

    public ThrowableConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 and 1 cast the value to Throwable and differ only in the handler they use. The
        // default branch casts the value to IMaterialItem instead, so it suits a stream of items,
        // not errors.
        switch (kind) {
            case 0:
                BaseMediaCoreListView.printError((Throwable) value);
                return;
            case 1:
                RxUtilsKt.handleError((Throwable) value);
                return;
            default:
                LocalAlbumFragment.showPreviewUnavailableToast((IMaterialItem) value);
                return;
        }
    }
}

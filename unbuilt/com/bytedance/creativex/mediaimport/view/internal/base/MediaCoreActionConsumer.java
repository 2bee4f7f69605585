/*
 * Adapts two captured objects to an Rx Consumer. For each accepted value, it calls one static
 * method with the target, an extra item fixed at construction and the new value. Unlike the other
 * dispatchers, the constructor takes kind first.
 */
package com.bytedance.creativex.mediaimport.view.internal.base;

import androidx.recyclerview.widget.o_2;

import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository;
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType;
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectListView;
import com.bytedance.creativex.mediaimport.view.internal.main.MaterialSelectView;
import com.volcengine.ck.album.base.AlbumSource;
import com.volcengine.effectone.recorderui.viewmodel.FirstImageViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class MediaCoreActionConsumer implements Consumer {
    // Selects which callback the accepted value is dispatched to.
    public final int kind;
    public final Object target;
    public final Object item;

    public MediaCoreActionConsumer(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 casts item to List and value to o_2, and kind 1 casts item to
        // MaterialCategoryType and value to a ClickEvent. Kind 2 and every other value both cast
        // item to IMaterialRepository and value to List. They differ only in the target, which is
        // a Function1 for kind 2 and a FirstImageViewModel otherwise.
        switch (kind) {
            case 0:
                BaseMediaCoreListView.applyDiffResult((BaseMediaCoreListView) target, (List) item, (o_2) value);
                return;
            case 1:
                MaterialSelectView.onCategoryItemClick((MaterialSelectView) target, (MaterialCategoryType) item, (IMediaSelectListView.ClickEvent) value);
                return;
            case 2:
                AlbumSource.deliverMaterials((Function1) target, (IMaterialRepository) item, (List) value);
                return;
            default:
                FirstImageViewModel.onMaterialListLoaded((FirstImageViewModel) target, (IMaterialRepository) item, (List) value);
                return;
        }
    }
}

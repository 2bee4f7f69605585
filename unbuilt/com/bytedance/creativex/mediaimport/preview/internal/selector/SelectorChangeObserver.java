/*
 * Bridges androidx.lifecycle observation to thirty static handlers spread over selection views, a
 * view model, preview helpers and fragments, with the id given at construction choosing the
 * handler. onChanged casts the stored target to the type that handler expects and passes the new
 * value along. Ids 0 to 2 and 28 onward also cast the value to Pair, Map or List, while ids 3 to
 * 27 pass it on as a plain Object. No state is kept between calls, so each source and handler
 * pairing needs its own instance.
 */
package com.bytedance.creativex.mediaimport.preview.internal.selector;

import androidx.lifecycle.Observer;

import com.bytedance.creativex.mediaimport.view.internal.selector.MediaSelectorBottomView;
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaSelectListViewModel;
import com.talnenor.ui.cut.preview.CutPreviewPlayerCallback;
import com.talnenor.ui.cut.preview.CutPreviewPlayerFragment;
import com.talnenor.ui.cut.preview.helper.PreviewBottomViewCallback;
import com.talnenor.ui.cut.preview.helper.PreviewBottomViewHelper;
import com.talnenor.ui.cut.preview.helper.PreviewChangeTemplateCallback;
import com.talnenor.ui.cut.preview.helper.PreviewChangeTemplateViewHelper;
import com.talnenor.ui.cut.preview.helper.PreviewPlayViewCallback;
import com.talnenor.ui.cut.preview.helper.PreviewPlayViewHelper;
import com.talnenor.ui.cut.preview.helper.PreviewRootViewCallback;
import com.talnenor.ui.cut.preview.helper.PreviewRootViewHelper;
import com.talnenor.ui.cut.preview.helper.PreviewSlotViewCallback;
import com.talnenor.ui.cut.preview.helper.PreviewSlotViewHelper;
import com.talnenor.ui.cut.preview.helper.PreviewTopViewCallback;
import com.talnenor.ui.cut.preview.helper.PreviewTopViewHelper;
import com.talnenor.ui.cut.preview.helper.PreviewVolumeViewCallback;
import com.talnenor.ui.cut.preview.helper.PreviewVolumeViewHelper;
import com.talnenor.ui.template.view.TemplatePreviewCallback;
import com.talnenor.ui.template.view.TemplatePreviewFragment;
import com.volcengine.ck.album.view.AlbumMaterialSelectionListView;
import com.volcengine.ck.album.view.preview.AlbumPreviewSelectorBottomView;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

/* Forwards observed values to the handler selected by id. */
public final class SelectorChangeObserver implements Observer {
    /**
     * Ids 0 to 28 are handled explicitly, and 29 or any other value, negative or larger, reaches
     * the AlbumPreviewSelectorBottomView branch.
     */
    public final int id;
    /**
     * Typed as Object because the branches need unrelated types: concrete views and a view model
     * for some ids, and callback interfaces for ids 3 to 27. A mismatch throws ClassCastException
     * when onChanged first runs.
     */
    public final Object target;

    public SelectorChangeObserver(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cases group by target type: 0 and 1 selection pairs, 2 the selection map, 3 to 6 the
        // cut preview player, 7 to 9 bottom view, 10 change-template, 11 to 15 play view, 16 to 20
        // root view, 21 to 23 slot view, 24 top view, 25 volume, 26 and 27 template preview, and
        // 28 onward album lists.
        switch (this.id) {
            case 0:
                // The Pair is handed on whole and its components are read only inside the handler,
                // so a value of another type fails here.
                PreviewSelectionListView.onSelectionPairChanged((PreviewSelectionListView) this.target, (Pair) obj);
                return;
            case 1:
                MediaSelectorBottomView.onSelectionPairChanged((MediaSelectorBottomView) this.target, (Pair) obj);
                return;
            case 2:
                // The Map cast does not check keys or values, so any Map passes here and its
                // entries are typed only inside onSelectionMapChanged.
                MediaSelectListViewModel.onSelectionMapChanged((MediaSelectListViewModel) this.target, (Map) obj);
                return;
            case 3:
                // From here through id 27, the target is cast to a callback interface rather than
                // to the class that owns the static method. The value goes on untyped, so each
                // handler does its own narrowing.
                CutPreviewPlayerFragment.onPlayStateObserved((CutPreviewPlayerCallback) this.target, obj);
                return;
            case 4:
                CutPreviewPlayerFragment.onProgressObserved((CutPreviewPlayerCallback) this.target, obj);
                return;
            case 5:
                CutPreviewPlayerFragment.onPlayerReadyObserved((CutPreviewPlayerCallback) this.target, obj);
                return;
            case 6:
                CutPreviewPlayerFragment.onErrorObserved((CutPreviewPlayerCallback) this.target, obj);
                return;
            case 7:
                PreviewBottomViewHelper.onBottomStateObserved((PreviewBottomViewCallback) this.target, obj);
                return;
            case 8:
                PreviewBottomViewHelper.onSelectedSlotObserved((PreviewBottomViewCallback) this.target, obj);
                return;
            case 9:
                PreviewBottomViewHelper.onExportStateObserved((PreviewBottomViewCallback) this.target, obj);
                return;
            case 10:
                PreviewChangeTemplateViewHelper.onTemplateListObserved((PreviewChangeTemplateCallback) this.target, obj);
                return;
            case 11:
                PreviewPlayViewHelper.onPlayStateObserved((PreviewPlayViewCallback) this.target, obj);
                return;
            case 12:
                PreviewPlayViewHelper.onProgressObserved((PreviewPlayViewCallback) this.target, obj);
                return;
            case 13:
                PreviewPlayViewHelper.onDurationObserved((PreviewPlayViewCallback) this.target, obj);
                return;
            case 14:
                PreviewPlayViewHelper.onSurfaceReadyObserved((PreviewPlayViewCallback) this.target, obj);
                return;
            case 15:
                PreviewPlayViewHelper.onLoadingObserved((PreviewPlayViewCallback) this.target, obj);
                return;
            case 16:
                // Ids 15 and 16 both reach a loading handler, but on different helpers with
                // different target types, so the id must match the helper the target was built
                // for.
                PreviewRootViewHelper.onLoadingObserved((PreviewRootViewCallback) this.target, obj);
                return;
            case 17:
                PreviewRootViewHelper.onErrorObserved((PreviewRootViewCallback) this.target, obj);
                return;
            case 18:
                PreviewRootViewHelper.onExportObserved((PreviewRootViewCallback) this.target, obj);
                return;
            case 19:
                PreviewRootViewHelper.onPanelObserved((PreviewRootViewCallback) this.target, obj);
                return;
            case 20:
                PreviewRootViewHelper.onFinishObserved((PreviewRootViewCallback) this.target, obj);
                return;
            case 21:
                PreviewSlotViewHelper.onSlotListObserved((PreviewSlotViewCallback) this.target, obj);
                return;
            case 22:
                PreviewSlotViewHelper.onSelectedSlotObserved((PreviewSlotViewCallback) this.target, obj);
                return;
            case 23:
                PreviewSlotViewHelper.onSlotUpdateObserved((PreviewSlotViewCallback) this.target, obj);
                return;
            case 24:
                PreviewTopViewHelper.onTitleObserved((PreviewTopViewCallback) this.target, obj);
                return;
            case 25:
                PreviewVolumeViewHelper.onVolumeObserved((PreviewVolumeViewCallback) this.target, obj);
                return;
            case 26:
                TemplatePreviewFragment.onTemplateObserved((TemplatePreviewCallback) this.target, obj);
                return;
            case 27:
                TemplatePreviewFragment.onLoadingObserved((TemplatePreviewCallback) this.target, obj);
                return;
            case 28:
                // This List cast is raw like the Map one, so element types are checked only where
                // the selected-list handlers use them.
                AlbumMaterialSelectionListView.onSelectedListChanged((AlbumMaterialSelectionListView) this.target, (List) obj);
                return;
            default:
                AlbumPreviewSelectorBottomView.onSelectedListChanged((AlbumPreviewSelectorBottomView) this.target, (List) obj);
                return;
        }
    }
}

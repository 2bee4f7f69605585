/*
 * Forwards lifecycle Observer change notifications from several unrelated editor and camera
 * components through one class. Each instance is built with a case number and two captured
 * objects, and onChanged casts those objects and the incoming value to the types that case expects
 * before handing them on. Cases 0 to 4 forward straight to one method each. Case 5 filters camera
 * state changes and may schedule a refresh, and every other number feeds a function bar.
 */
package com.volcengine.effectone.editorui.helper;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem;
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel;
import com.volcengine.easyeditor.api.IPlayerApi;
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel;
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel;
import com.volcengine.effectone.editorui.sticker.infosticker.ImageSticker;
import com.volcengine.effectone.editorui.sticker.infosticker.StickerHelpView;
import com.volcengine.effectone.editorui.sticker.text.TextStickerRenderView;
import com.volcengine.effectone.editorui.sticker.text.data.TextSticker;
import com.volcengine.effectone.recorderui.helper.EOAlbumButtonHelper;

import events.ExpandChild;

import meldaren.FunctionBarFragment;

import app.platform.Logger2;

import util.StringUtils;

import app.camera.CameraErrorInfo;
import app.camera.CameraStateChange;

import java.util.List;

import camerapresence.CameraPresenceMonitor;
import camerapresence.CameraRefreshTask;

/**
 * Observer shared by several components; {@code id} selects the handler and
 * {@code owner}/{@code arg} carry the captured values it needs.
 */
public final class ComponentChangeObserver implements Observer {
    /**
     * Its expected type depends on id. The cast happens only when a change arrives, so a wrong
     * type passed here fails with ClassCastException then, not at construction.
     */
    public final Object owner;
    public final Object arg;
    /**
     * Fixed at construction. Values 0 to 5 pick a specific case; any other value, including
     * negatives, falls to the function-bar branch.
     */
    public final int id;

    public ComponentChangeObserver(int id, Object obj, Object obj2) {
        this.id = id;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                // Static call that passes both captured objects plus the new Long value, so the
                // helper method can work with the player without holding it itself.
                AudioFilterViewHelper.onAudioPositionChanged((AudioFilterViewHelper) this.owner, (IPlayerApi) this.arg, (Long) obj);
                return;
            case 1:
                ((StickerPreviewViewModel) this.arg).onPanelShow((EditorUIEventViewModel) this.owner, (Boolean) obj);
                return;
            case 2:
                ((ImageSticker) this.owner).showState((StickerHelpView) this.arg, (Integer) obj);
                return;
            case 3:
                ((TextSticker) this.owner).showState((TextStickerRenderView) this.arg, (Integer) obj);
                return;
            case 4:
                ((EOAlbumButtonHelper) this.owner).updateAlbumThumbnail((FrameLayout) this.arg, (IMaterialItem) obj);
                return;
            case 5:
                CameraPresenceMonitor cameraPresenceMonitor = (CameraPresenceMonitor) this.owner;
                String cameraId = (String) this.arg;
                CameraStateChange cameraStateChange = (CameraStateChange) obj;
                // Once the monitor's monitoring flag reads false, late state changes are only
                // logged at debug level and no refresh is queued.
                if (!cameraPresenceMonitor.monitoring.get()) {
                    Logger2.debug("CameraPresencePrvdr", "Ignore camera state change handling since already stop monitoring");
                    return;
                } else if (cameraStateChange.error != null) {
                    StringBuilder builder = StringUtils.builderOf("Camera ", cameraId, " state changed to ");
                    builder.append(cameraStateChange.state);
                    builder.append(" with error: ");
                    CameraErrorInfo cameraErrorInfo = cameraStateChange.error;
                    // Appends the numeric code, so for camera "1" and code 3 the warning reads
                    // "... with error: 3. Triggering refresh.", with the state between.
                    builder.append(cameraErrorInfo != null ? Integer.valueOf(cameraErrorInfo.code) : null);
                    builder.append(". Triggering refresh.");
                    Logger2.warn("CameraPresencePrvdr", builder.toString());
                    // The refresh runs on the monitor's executor rather than on the thread
                    // delivering the change, and the task gets the monitor and the value 1.
                    cameraPresenceMonitor.executor.execute(new CameraRefreshTask(cameraPresenceMonitor, 1));
                    return;
                } else {
                    return;
                }
            // Reached for every id other than 0 to 5, with owner as the fragment and arg as its
            // view model.
            default:
                FunctionBarFragment functionBarFragment = (FunctionBarFragment) this.owner;
                FunctionBarViewModel functionBarViewModel = (FunctionBarViewModel) this.arg;
                List list = (List) obj;
                // A null list is ignored, leaving the fragment's current items and expansion
                // untouched.
                if (list != null) {
                    functionBarFragment.setItems(list);
                    // Dispatched only after setItems, so the request to expand "root_item" follows
                    // the new item list.
                    functionBarViewModel.dispatch(new ExpandChild("root_item"));
                    return;
                }
                return;
        }
    }
}

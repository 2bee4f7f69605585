/*
 * Adapts a single RxJava Consumer to three static LocalAlbumFragment callbacks. The kind picks the
 * callback, and the emitted item is cast to what that callback takes: a media List, a select-view
 * event or a preview event.
 */
package com.volcengine.ck.album;

import com.bytedance.creativex.mediaimport.preview.api.IPreviewView;
import com.bytedance.creativex.mediaimport.view.api.IMaterialSelectView;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class LocalAlbumFragmentConsumer implements Consumer {
    public final int kind;
    public final LocalAlbumFragment fragment;

    public LocalAlbumFragmentConsumer(LocalAlbumFragment localAlbumFragment, int i) {
        this.kind = i;
        this.fragment = localAlbumFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LocalAlbumFragment.onMediaListConfirmed(this.fragment, (List) obj);
                return;
            case 1:
                LocalAlbumFragment.handleMediaSelectEvent(this.fragment, (IMaterialSelectView.ViewEvent) obj);
                return;
            // Any kind other than 0 or 1 is treated as a preview event, and an item of another
            // type throws ClassCastException.
            default:
                LocalAlbumFragment.handlePreviewEvent(this.fragment, (IPreviewView.ViewEvent) obj);
                return;
        }
    }
}

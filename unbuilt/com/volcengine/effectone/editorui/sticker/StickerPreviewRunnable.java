/*
 * Captures arguments for later execution and runs one of three actions chosen by mode. Mode 0
 * comes from the first constructor and calls runTextStickerCallback with its typed values. The
 * other modes come from the second constructor, which stores untyped arguments that run casts
 * back.
 */
package com.volcengine.effectone.editorui.sticker;

import android.util.Pair;

import com.volcengine.easyeditor.api.StickerItem;
import com.volcengine.effectone.editorui.sticker.text.data.TextSticker;
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel;

import db.b0_2;
import db.f0_2;
import db.g0_2;
import db.r_2;
import db.w_2;

import i3.m0_2;

import y3.t_2;

import java.io.IOException;
import java.io.Serializable;

public final class StickerPreviewRunnable implements Runnable {
    public final int mode;
    public final Object viewModel;
    public final Object sticker;
    public final boolean flag;
    public final Object item;
    public final Object text;
    public final Serializable renderModel;

    public StickerPreviewRunnable(StickerPreviewViewModel viewModel, TextSticker textSticker, boolean flag, StickerItem stickerItem, String text, TextStickerRenderModel textStickerRenderModel) {
        this.mode = 0;
        this.viewModel = viewModel;
        this.sticker = textSticker;
        this.flag = flag;
        this.item = stickerItem;
        this.text = text;
        this.renderModel = textStickerRenderModel;
    }

    /**
     * In this form field names do not describe contents: viewModel, sticker, item and text hold
     * the first four arguments in order, renderModel holds the IOException, and mode is taken from
     * i.
     */
    public StickerPreviewRunnable(Object first, Object second, Object third, Object fourth, IOException error, boolean flag, int i) {
        this.mode = i;
        this.viewModel = first;
        this.sticker = second;
        this.item = third;
        this.text = fourth;
        this.renderModel = error;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                StickerPreviewViewModel.runTextStickerCallback((StickerPreviewViewModel) this.viewModel, (TextSticker) this.sticker, this.flag, (StickerItem) this.item, (String) this.text, (TextStickerRenderModel) this.renderModel);
                return;
            case 1:
                // Reads fields a and c from the object in viewModel and passes them, with item,
                // text, the stored exception and flag, to m on the object in sticker.
                f0_2 source = (f0_2) this.viewModel;
                ((g0_2) this.sticker).m(source.a, (b0_2) source.c, (r_2) this.item, (w_2) this.text, (IOException) this.renderModel, this.flag);
                return;
            default:
                // Here sticker holds a Pair whose first member is an Integer; both members and the
                // remaining stored values go to n on the object reached through viewModel's field
                // b.j.
                Pair pair = (Pair) this.sticker;
                ((j3.d_2) ((m0_2) this.viewModel).b.j).n((Integer) pair.first, (y3.b0_2) pair.second, (t_2) this.item, (w_2) this.text, (IOException) this.renderModel, this.flag);
                return;
        }
    }
}

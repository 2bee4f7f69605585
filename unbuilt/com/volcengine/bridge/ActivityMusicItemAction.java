/*
 * Implements a four-argument Kotlin function that casts its arguments to an activity, a media
 * list, a music item and a bundle. It then hands them to a media-selected handler chosen by kind
 * and returns that handler's result unchanged.
 */
package com.volcengine.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.volcengine.bridge.initHelper.EOQuickInitHelper;
import com.volcengine.effectone.music.data.EOBaseMusicItem;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class ActivityMusicItemAction implements Function4 {
    public final int kind;

    public ActivityMusicItemAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int i = this.kind;
        Activity activity = (Activity) p1;
        List list = (List) p2;
        EOBaseMusicItem musicItem = (EOBaseMusicItem) p3;
        Bundle bundle = (Bundle) p4;
        // kind selects which helper handles the selected media
        switch (i) {
            case 0:
                return EOInitNativeBridge.handleMediaSelected(activity, list, musicItem, bundle);
            // Every kind except 0 goes to the quick-init helper.
            default:
                return EOQuickInitHelper.handleMediaSelected(activity, list, musicItem, bundle);
        }
    }
}

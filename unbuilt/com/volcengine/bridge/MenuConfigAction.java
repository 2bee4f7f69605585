/*
 * Lets one Kotlin one-argument function class configure either an editor or a recorder menu. Kind
 * 0 casts its argument to an editor menu config and any other kind to a recorder menu config. Both
 * pass the stored item list and parameter map to the native bridge and return its result.
 */
package com.volcengine.bridge;

import com.volcengine.effectone.editorui.menu.EditorMenuUIConfig;
import com.volcengine.effectone.recorderui.menu.RecorderMenuUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MenuConfigAction implements Function1 {
    public final int kind;
    public final List items;
    public final Map params;

    public MenuConfigAction(ArrayList arrayList, Map map, int i) {
        this.kind = i;
        this.items = arrayList;
        this.params = map;
    }

    @Override
    public final Object invoke(Object p1) {
        Object values;
        int i = this.kind;
        Object p12 = p1;
        switch (i) {
            case 0:
                values = EOInitNativeBridge.configureEditorMenu(this.items, this.params, (EditorMenuUIConfig) p12);
                break;
            default:
                values = EOInitNativeBridge.configureRecorderMenu(this.items, this.params, (RecorderMenuUIConfig) p12);
                return values;
        }
        return values;
    }
}

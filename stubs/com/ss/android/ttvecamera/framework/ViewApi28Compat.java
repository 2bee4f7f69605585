package com.ss.android.ttvecamera.framework;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Stand-in for the VE camera framework's API 28 view helper: the text sticker's stroke mode calls it
 * after clearing the text shadow, and it clears the view's outline shadows (API 28 colours) too.
 */
public final class ViewApi28Compat {
    private ViewApi28Compat() {
    }

    public static void apply(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(Color.TRANSPARENT);
            view.setOutlineSpotShadowColor(Color.TRANSPARENT);
        }
    }
}

package com.ss.android.ugc.tools.view.widget.statusview;

/**
 * Told when the color mode changes: 0 is light, any other value dark.
 */
public interface IAVColorChangeListener {
    void onColorModeChange(int mode);
}

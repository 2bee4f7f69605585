package com.ss.android.ugc.tools.view.widget.statusview;

/**
 * How a status view's button is drawn: filled, or outlined.
 */
public enum ButtonStyle {
    SOLID,
    BORDER
}

package com.ss.android.ugc.tools.view.style;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame a StyleBubbleView shows in: it covers its anchor's window content and keeps the anchor
 * the bubble is placed beside.
 */
public class StyleBubbleLayout extends FrameLayout {
    public final View anchor;

    public StyleBubbleLayout(View anchor) {
        super(anchor.getContext());
        this.anchor = anchor;
    }
}

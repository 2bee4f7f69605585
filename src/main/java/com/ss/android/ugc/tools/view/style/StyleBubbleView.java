package com.ss.android.ugc.tools.view.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.tools.utils.UIUtils;
import com.ss.android.ugc.tools.view.DmtDesignDrawableFactory;

/**
 * A tip bubble: a StyleTextView shown over (or under) an anchor view, in a StyleBubbleLayout laid
 * over the anchor's window content. A click on it, or its time running out, dismisses it. Without a
 * style background it takes a dark rounded one.
 */
public class StyleBubbleView extends StyleTextView {
    private final Runnable dismissTask = () -> a(this);
    private StyleBubbleLayout layout;

    public StyleBubbleView(Context context) {
        this(context, null);
    }

    public StyleBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) UIUtils.dip2Px(context, 8f);
        setPadding(padding * 2, padding, padding * 2, padding);
        if (getBackground() == null) {
            setBackground(DmtDesignDrawableFactory.createRectNormalDrawable(0, 0xE6161823, 0, padding / 2));
        }
        setOnClickListener(v -> onBubbleClick(this, v));
    }

    /**
     * Shows the bubble centred above (or under) anchor, kept inside the window content. A positive
     * durationMillis dismisses it after that long; otherwise it stays until clicked.
     */
    public void show(View anchor, boolean above, long durationMillis) {
        dismiss();
        StyleBubbleLayout bubbleLayout = new StyleBubbleLayout(anchor);
        layout = bubbleLayout;
        setVisibility(INVISIBLE);
        bubbleLayout.addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup content = anchor.getRootView().findViewById(android.R.id.content);
        content.addView(bubbleLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Placed once both are laid out.
        bubbleLayout.post(() -> applyLayout(this, bubbleLayout, above));
        if (durationMillis > 0) {
            postDelayed(dismissTask, durationMillis);
        }
    }

    public void dismiss() {
        removeCallbacks(dismissTask);
        if (layout != null) {
            layout.removeView(this);
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            layout = null;
        }
    }

    /** Places the bubble beside the layout's anchor; a layout the bubble has left since is skipped. */
    public static void applyLayout(StyleBubbleView view, StyleBubbleLayout layout, boolean above) {
        if (view.layout != layout) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] layoutAt = new int[2];
        layout.anchor.getLocationInWindow(anchorAt);
        layout.getLocationInWindow(layoutAt);
        int x = anchorAt[0] - layoutAt[0] + (layout.anchor.getWidth() - view.getWidth()) / 2;
        int y = anchorAt[1] - layoutAt[1] + (above ? -view.getHeight() : layout.anchor.getHeight());
        view.setX(Math.max(0, Math.min(x, layout.getWidth() - view.getWidth())));
        view.setY(Math.max(0, Math.min(y, layout.getHeight() - view.getHeight())));
        view.setVisibility(VISIBLE);
    }

    /** The bubble's time is up. */
    public static void a(StyleBubbleView view) {
        view.dismiss();
    }

    public static void onBubbleClick(StyleBubbleView view, View clicked) {
        view.dismiss();
    }
}

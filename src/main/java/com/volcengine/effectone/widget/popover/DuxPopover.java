package com.volcengine.effectone.widget.popover;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popover next to an anchor view: a DuxPopoverLayout holding the content, with its arrow on the
 * side that faces the anchor (gravity is where the popover sits: TOP above it, LEFT before it, ...).
 * Made by its Builder; PopoverHelper picks a place that keeps it on the screen.
 */
public class DuxPopover extends PopupWindow {

    public interface OnBubbleShowListener {
        void bubbleShow();
    }

    private final Activity activity;
    private final DuxPopoverLayout popoverView;
    private int gravity = Gravity.LEFT;
    private int xOffset;
    private int yOffset;
    private boolean alignArrowPadding;
    private long autoDismissDelayMillis;
    private OnBubbleShowListener onShowListener;
    private final Runnable dismissRunnable = this::dismiss;

    private DuxPopover(Activity activity, DuxPopoverLayout popoverView) {
        super(popoverView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.popoverView = popoverView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
    }

    public View getPopoverView() {
        return popoverView;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public boolean getAlignArrowPadding() {
        return alignArrowPadding;
    }

    /** When set, a popover aligned to an anchor's edge lines its body (not its arrow margin) up with it. */
    public void setAlignArrowPadding(boolean alignArrowPadding) {
        this.alignArrowPadding = alignArrowPadding;
    }

    public int getArrowHeight() {
        return popoverView.getArrowHeight();
    }

    private void measure() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        popoverView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
    }

    public int getMeasuredWidth() {
        measure();
        return popoverView.getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        measure();
        return popoverView.getMeasuredHeight();
    }

    /**
     * Where the popover's top-left corner goes, from the anchor's top-left corner, with the popover
     * on the gravity side of the anchor, centred on it (isMiddle) or lined up with its start edge,
     * and moved by xOffset and yOffset.
     */
    public int[] calTargetPosition(boolean isMiddle, int gravity, int anchorWidth, int anchorHeight) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int align = alignArrowPadding ? -getArrowHeight() : 0;
        int x;
        int y;
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            x = isMiddle ? (anchorWidth - width) / 2 : align;
            y = gravity == Gravity.TOP ? -height : anchorHeight;
        } else {
            x = gravity == Gravity.LEFT ? -width : anchorWidth;
            y = isMiddle ? (anchorHeight - height) / 2 : align;
        }
        return new int[]{x + xOffset, y + yOffset};
    }

    public void show(View anchor, int gravity, boolean isMiddle) {
        show(anchor, gravity, isMiddle, 0f, 0, 0);
    }

    public void show(View anchor, int gravity, boolean isMiddle, int arrowOffset, int xOffset, int yOffset) {
        show(anchor, gravity, isMiddle, (float) arrowOffset, xOffset, yOffset);
    }

    /**
     * Shows the popover on the gravity side of the anchor, moved by xOffset and yOffset. Its arrow
     * points at the anchor's middle, or sits arrowOffset pixels along the popover's edge when that
     * is not 0.
     */
    public void show(View anchor, int gravity, boolean isMiddle, float arrowOffset, int xOffset, int yOffset) {
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        int[] position = calTargetPosition(isMiddle, gravity, anchor.getWidth(), anchor.getHeight());
        boolean vertical = gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
        float arrow = arrowOffset != 0f ? arrowOffset
                : vertical ? anchor.getWidth() / 2f - position[0] : anchor.getHeight() / 2f - position[1];
        int orientation = gravity == Gravity.TOP ? DuxPopoverLayout.BOTTOM
                : gravity == Gravity.BOTTOM ? DuxPopoverLayout.TOP
                : gravity == Gravity.LEFT ? DuxPopoverLayout.RIGHT : DuxPopoverLayout.LEFT;
        popoverView.setBubbleParams(orientation, arrow);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        setAnimationStyle(android.R.style.Animation_Dialog);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + position[0], location[1] + position[1]);
        if (onShowListener != null) {
            onShowListener.bubbleShow();
        }
        if (autoDismissDelayMillis > 0) {
            popoverView.postDelayed(dismissRunnable, autoDismissDelayMillis);
        }
    }

    @Override
    public void dismiss() {
        popoverView.removeCallbacks(dismissRunnable);
        super.dismiss();
    }

    /** Closes at once, without the closing animation. */
    public void dismissNoAnim() {
        setAnimationStyle(0);
        dismiss();
    }

    /** A tap on a clickable popover closes it. */
    public static void onPopoverClick(DuxPopover popover, View view) {
        popover.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private boolean useDefaultView = true;
        private View view;
        private OnBubbleShowListener onShowListener;
        private boolean outsideTouchable = true;
        private boolean layoutClickable;
        private long autoDismissDelayMillis = 5000L;
        private boolean needArrow = true;
        private Float cornerRadius;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** With the default view the popover shows one line of text in its standard size. */
        public Builder setUseDefaultView(boolean useDefaultView) {
            this.useDefaultView = useDefaultView;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOnShowListener(OnBubbleShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public Builder setOutSideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setLayoutClickable(boolean layoutClickable) {
            this.layoutClickable = layoutClickable;
            return this;
        }

        /** 0 or less keeps the popover until it is dismissed. */
        public Builder setAutoDismissDelayMillis(long delayMillis) {
            this.autoDismissDelayMillis = delayMillis;
            return this;
        }

        public Builder setNeedArrow(boolean needArrow) {
            this.needArrow = needArrow;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = (float) cornerRadius;
            return this;
        }

        public DuxPopover build() {
            DuxPopoverLayout layout = new DuxPopoverLayout(activity);
            layout.setUseDefaultView(useDefaultView);
            layout.setMNeedArrow(needArrow);
            if (cornerRadius != null) {
                layout.setCornerRadius(cornerRadius);
            }
            layout.addView(view != null ? view : new TextView(activity));
            DuxPopover popover = new DuxPopover(activity, layout);
            popover.onShowListener = onShowListener;
            popover.autoDismissDelayMillis = autoDismissDelayMillis;
            popover.setOutsideTouchable(outsideTouchable);
            popover.setFocusable(outsideTouchable);
            if (layoutClickable) {
                layout.setOnClickListener(v -> onPopoverClick(popover, v));
            }
            return popover;
        }
    }
}

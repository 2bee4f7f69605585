/*
 * A LinearLayoutManager whose jumps and smooth scrolls bring the target item toward the middle of
 * the list instead of an edge. Instant scrolls use a fixed offset. Smooth scrolls reuse one lazily
 * created InnerSmoothScroller that aims item centers at the viewport center and moves slower than
 * the library default.
 */
package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller;

import com.ss.android.ugc.tools.utils.UIUtils;

/**
 * 可以滚动到中间位置的LayoutManager
 */
public class ScrollCenterLayoutManager extends LinearLayoutManager {

    private SmoothScroller innerSmoothScroller;

    private Context context;

    public ScrollCenterLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public ScrollCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private SmoothScroller getInnerSmoothScroller(Context context) {
        if (innerSmoothScroller == null) {
            innerSmoothScroller = new InnerSmoothScroller(context);
        }
        return innerSmoothScroller;
    }

    @Override
    public void scrollToPosition(int position) {
        // The item's start lands at half the width minus dip2Px of 45, so an item twice that size
        // ends up centered; getWidth is used even in vertical orientation.
        scrollToPositionWithOffset(position,(int) (getWidth()/2 - UIUtils.dip2Px(context,45f)));

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller is created once, with the RecyclerView's context on the first call, and
        // then retargeted for every later request.
        SmoothScroller linearSmoothScroller = getInnerSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public static class InnerSmoothScroller extends LinearSmoothScroller {

        public InnerSmoothScroller(Context context) {
            super(context);
        }

        /**
         * 滚动速度
         */
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at densityDpi 480 this is about 0.42 ms, so a 1000 px scroll
            // takes roughly 417 ms, eight times slower than the library's 25/densityDpi.
            return 200f / displayMetrics.densityDpi;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Returns the shift that puts the view center on the box center, ignoring
            // snapPreference: box 0..1000 and view 700..900 give 500 - 800 = -300.
            return (boxStart + (boxEnd - boxStart)/2) - (viewStart + (viewEnd - viewStart)/2);
        }
    }
}

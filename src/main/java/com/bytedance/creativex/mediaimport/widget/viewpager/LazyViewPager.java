/*
 * Extends ViewPager so that pages of a LazyPagerAdapter are added only once a swipe shows enough
 * of them. setAdapter keeps the adapter when it is a LazyPagerAdapter, and onPageScrolled uses it
 * to find the page coming into view and add it between startUpdate and finishUpdate before the
 * normal scroll handling runs. With any other adapter the view behaves as a plain ViewPager.
 */
package com.bytedance.creativex.mediaimport.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LazyViewPager extends ViewPager {
    /**
     * Share of a page, here a tenth, that must be visible before a lazy page is added.
     */
    private static final float DEFAULT_OFFSET = 0.1f;

    private LazyPagerAdapter<?> mLazyPagerAdapter;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Adds a lazy page once it has scrolled at least DEFAULT_OFFSET into view.
    private void handlePageScrolled(int position, float positionOffset) {
        // Relies on the caller having checked mLazyPagerAdapter for null; an offset of 0.05 skips
        // the add, while 0.1 or more adds the page if it is still lazy.
        if (positionOffset >= DEFAULT_OFFSET && mLazyPagerAdapter.isLazyItem(position)) {
            // The add is bracketed by startUpdate and finishUpdate, as the PagerAdapter contract
            // expects around item changes.
            mLazyPagerAdapter.startUpdate(this);
            mLazyPagerAdapter.addLazyItem(this, position);
            mLazyPagerAdapter.finishUpdate(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mLazyPagerAdapter != null) {
            // Current page equals position means a forward swipe, so the next page enters and
            // positionOffset is its visible share, for example 0.3 for 30 percent.
            if (getCurrentItem() == position) {
                handlePageScrolled(position + 1, positionOffset);
            } else if (getCurrentItem() > position) {
                handlePageScrolled(position, 1f - positionOffset);
            }
        }
        // Runs last, after any lazy page has been added for this frame.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        PagerAdapter adapter2 = adapter;
        // A null or non-lazy adapter clears the reference, so onPageScrolled skips the lazy logic.
        mLazyPagerAdapter = adapter2 instanceof LazyPagerAdapter
                ? (LazyPagerAdapter<?>) adapter2 : null;
    }
}

package com.bytedance.creativex.mediaimport.widget.viewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are built when instantiated but attached only when needed: when the
 * page becomes the primary one, or when LazyViewPager scrolls it into view.
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    /**
     * Pages built but not yet attached, by position.
     */
    protected final SparseArray<T> mLazyItems = new SparseArray<>();

    private T mCurrentItem;

    /**
     * Attaches the page at position to the container and returns it.
     */
    public abstract T addLazyItem(ViewGroup container, int position);

    /**
     * Builds the page at position.
     */
    public abstract T getItem(ViewGroup container, int position);

    public boolean isLazyItem(int position) {
        return mLazyItems.get(position) != null;
    }

    public T getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentItem = addLazyItem(container, position);
    }
}

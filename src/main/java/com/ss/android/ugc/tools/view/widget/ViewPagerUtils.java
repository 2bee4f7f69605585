/*
 * Finds the child of a ViewPager that displays the current item. A static initializer resolves the
 * private position field of ViewPager.LayoutParams once, by reflection. NormalStrategy reads that
 * field from every child and matches it against getCurrentItem. The static getCurrentView wraps a
 * fresh NormalStrategy, and other lookups can plug in through ViewPagerCurrentViewStrategy.
 */
package com.ss.android.ugc.tools.view.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import ve.ExceptionReporter;

public class ViewPagerUtils {
    // Reflective handle on the adapter position stored in the pager's layout params
    static final Field POSITION_FIELD;
    
    /**
     * Lets callers supply another way of picking the current page view; NormalStrategy is the
     * reflective one.
     */
    public interface ViewPagerCurrentViewStrategy {
        View getCurrentView(ViewPager viewPager);
    }
    
    static {
        Field positionField = null;
        try {
            // Looks up the declared field "position" on ViewPager.LayoutParams and makes it readable. If
            // the lookup fails, the error is reported and POSITION_FIELD is left null.
            positionField = ViewPager.LayoutParams.class.getDeclaredField("position");
            positionField.setAccessible(true);
        } catch (NoSuchFieldException ex) {
            ExceptionReporter.report(ex);
        }
        POSITION_FIELD = positionField;
    }
    
    public static View getCurrentView(ViewPager viewPager) {
        return new NormalStrategy().getCurrentView(viewPager);
    }
    
    public static class NormalStrategy implements ViewPagerCurrentViewStrategy {
        
        @Override
        public View getCurrentView(ViewPager viewPager) {
            if (viewPager == null) {
                return null;
            }
            
            int currentItem = viewPager.getCurrentItem();
            // Returns the first non-decor child whose position equals the current item, or null if
            // none does. Decor children carry no page, so they are skipped even when their
            // position matches.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();
                
                int position = 0;
                
                boolean isDecor = false;
                try {
                    position = (int) POSITION_FIELD.get(layoutParams);
                    isDecor = layoutParams.isDecor;
                } catch (IllegalAccessException e) {
                    ExceptionReporter.report(e);
                    // A read failure abandons the whole search rather than trying the later
                    // children.
                    return null;
                }
                
                if (!isDecor && currentItem == position) {
                    return child;
                }
            }
            return null;
        }
    }
}

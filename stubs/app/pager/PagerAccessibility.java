// Stand-in for ViewPager2's page-change accessibility provider (private in ViewPager2): the pager it acts on.
package app.pager;

public final class PagerAccessibility {
    public final Object viewPager;

    public PagerAccessibility(Object viewPager) {
        this.viewPager = viewPager;
    }
}

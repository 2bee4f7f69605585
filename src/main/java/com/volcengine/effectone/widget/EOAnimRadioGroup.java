package com.volcengine.effectone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text options, one selected: a highlight behind the selected option slides to the one
 * tapped (over animaDuration milliseconds), and the listener is told its index.
 */
public class EOAnimRadioGroup extends FrameLayout {

    public interface OnItemChangeListener {
        void onItemChanged(int index);
    }

    private final View bgView;
    private final LinearLayout itemsLayout;
    private int currentItem = 0;
    private int animaDuration = 200;
    private OnItemChangeListener onItemChangeListener;
    private ValueAnimator animator;

    public EOAnimRadioGroup(Context context) {
        this(context, null);
    }

    public EOAnimRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(102, 0, 0, 0));
        background.setCornerRadius(getResources().getDisplayMetrics().density * 16);
        setBackground(background);
        bgView = new View(context);
        GradientDrawable highlight = new GradientDrawable();
        highlight.setColor(Color.WHITE);
        highlight.setCornerRadius(getResources().getDisplayMetrics().density * 16);
        bgView.setBackground(highlight);
        addView(bgView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        itemsLayout = new LinearLayout(context);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addItem(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setOnClickListener(v -> onRadioClick(this, v));
        itemsLayout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        updateItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the item without telling the listener; the highlight slides when laid out. */
    public void setCurrentItem(int index) {
        currentItem = index;
        updateItems();
        if (itemsLayout.getWidth() > 0) {
            moveHighlight(true);
        }
    }

    public int getAnimaDuration() {
        return animaDuration;
    }

    public void setAnimaDuration(int animaDuration) {
        this.animaDuration = animaDuration;
    }

    public OnItemChangeListener getOnItemChangeListener() {
        return onItemChangeListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

    public void setBgViewBackground(Drawable drawable) {
        bgView.setBackground(drawable);
    }

    /** A tap on one of the group's items: selects it and tells the listener when it changed. */
    public static void onRadioClick(EOAnimRadioGroup group, View view) {
        int index = group.itemsLayout.indexOfChild(view);
        if (index < 0 || index == group.currentItem) {
            return;
        }
        group.setCurrentItem(index);
        if (group.onItemChangeListener != null) {
            group.onItemChangeListener.onItemChanged(index);
        }
    }

    /** One frame of the highlight's slide: its new left edge. */
    public static void onGroupAnimatorUpdate(EOAnimRadioGroup group, ValueAnimator animator) {
        group.bgView.setTranslationX((Float) animator.getAnimatedValue());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View item = itemsLayout.getChildAt(currentItem);
        if (item != null && bgView.getWidth() != item.getWidth()) {
            bgView.getLayoutParams().width = item.getWidth();
            post(bgView::requestLayout);
        }
        if (animator == null || !animator.isRunning()) {
            moveHighlight(false);
        }
    }

    private void moveHighlight(boolean animate) {
        View item = itemsLayout.getChildAt(currentItem);
        bgView.setVisibility(item == null ? INVISIBLE : VISIBLE);
        if (item == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || animaDuration <= 0) {
            bgView.setTranslationX(item.getLeft());
            return;
        }
        animator = ValueAnimator.ofFloat(bgView.getTranslationX(), item.getLeft());
        animator.setDuration(animaDuration);
        animator.addUpdateListener(a -> onGroupAnimatorUpdate(this, a));
        animator.start();
    }

    private void updateItems() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView item = (TextView) itemsLayout.getChildAt(i);
            item.setSelected(i == currentItem);
            item.setTextColor(i == currentItem ? Color.BLACK : Color.WHITE);
        }
    }
}

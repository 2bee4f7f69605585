/*
 * Inflates the tools loading layout into itself on construction and keeps the double_loading_view
 * found in it. Every visibility change on this container is mirrored onto that inner view.
 */
package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.cukaie.runtime.R;

public class DoubleColorBallAnimationLayout extends FrameLayout {

    private View mProgress;

    public DoubleColorBallAnimationLayout(Context context) {
        this(context, null);
    }

    public DoubleColorBallAnimationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleColorBallAnimationLayout(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mProgress =
                LayoutInflater.from(context)
                        .inflate(R.layout.tools_layout_loading, this, true)
                        .findViewById(R.id.double_loading_view);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // mProgress stays null if the inflated layout has no double_loading_view; the container's
        // own visibility still changes.
        if (mProgress == null) {
            return;
        }
        mProgress.setVisibility(visibility);
    }
}

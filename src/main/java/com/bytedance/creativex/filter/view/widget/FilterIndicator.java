/*
 * A two-label indicator that swaps from a previous text to a current one by sliding both labels
 * sideways while cross-fading them, then fades itself out. Both label animations need the laid-out
 * gap between the labels. onLayout measures that gap and replays any request made before the first
 * layout. Each new request cancels the running animations and the pending dismiss, so calls made
 * in quick succession restart cleanly.
 */
package com.bytedance.creativex.filter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.cukaie.runtime.R;

public class FilterIndicator extends RelativeLayout {
    public static final String TAG = "FilterIndicator";
    /**
     * {@link R.id#first_tv}
     */
    private TextView mText1;
    /**
     * {@link R.id#second_tv}
     */
    private TextView mText2;

    /**
     * The x offset of the first label minus the second, recomputed on every layout; zero is read
     * as not yet laid out by hasLayout.
     */
    private float mDistanceX;


    /**
     * Fades the whole view out over 300 ms and then sets it GONE; posted from the outgoing label's
     * end action and removed again by every new request.
     */
    private Runnable mDismissCallback = new Runnable() {
        @Override
        public void run() {
            FilterIndicator.this.animate()
                    .alpha(0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            FilterIndicator.this.setVisibility(GONE);
                        }
                    })
                    .setDuration(300)
                    .start();
        }
    };

    /**
     * Holds at most one request made before layout; a later call replaces an earlier one, and
     * onLayout runs and clears it.
     */
    private PendingAction mPendingAction;

    public FilterIndicator(Context context) {
        this(context, null);
    }

    public FilterIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public boolean hasLayout() {
        return mDistanceX != 0;
    }

    public void init(Context context) {
        View.inflate(getContext(), R.layout.tools_layout_filter_indicator, this);
        mText1 = findViewById(R.id.first_tv);
        mText2 = findViewById(R.id.second_tv);
        mText1.setAlpha(1.0f);
        mText2.setAlpha(1.0f);
        mText2.setVisibility(View.VISIBLE);
        mText1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mText1!=null&&mText2!=null){
            // Example: first label at x=200 and second at x=0 give mDistanceX=200.
            mDistanceX = mText1.getX() - mText2.getX();
        }
        
        // Runs after mDistanceX is set, so the replayed request uses the measured gap.
        if (mPendingAction != null) {
            mPendingAction.run();
            mPendingAction = null;
        }
    }

    /**
     * pre is the text that fades out and cur the text that fades in; before the first layout the
     * request is queued instead of run.
     */
    public void setCurIndicator(CharSequence pre, CharSequence cur, boolean animRight2Left) {
        PendingAction pendingAction = new PendingAction(pre, cur, animRight2Left);
        if (hasLayout()){
            pendingAction.run();
        }else{
            mPendingAction = pendingAction;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public class PendingAction implements Runnable {
        CharSequence pre;
        CharSequence cur;
        boolean animRight2Left;

        public PendingAction(CharSequence pre, CharSequence cur, boolean animRight2Left) {
            this.pre = pre;
            this.cur = cur;
            this.animRight2Left = animRight2Left;
        }

        @Override
        public void run() {
            if (mText1 == null || mText2 == null) {
                return;
            }
            // Stops the earlier request's fades and dismiss so they cannot hide or dim the view
            // while this request plays.
            FilterIndicator.this.animate().cancel();
            mText1.animate().cancel();
            mText2.animate().cancel();
            removeCallbacks(mDismissCallback);
            setAlpha(1f);
            setVisibility(VISIBLE);
            float translationX = 0;
            if (animRight2Left) {
                translationX = mDistanceX;
            }
            TextView hiddenTv = animRight2Left ? mText1 : mText2;
            TextView visibleTv = animRight2Left ? mText2 : mText1;

            // Traced with mDistanceX=200: for right-to-left, first label (pre) starts at 200 and
            // second (cur) starts at 0, both moving +200; otherwise second (pre) starts at 0+200
            // and first (cur) at 200+200, both moving -200, so cur always lands at 200.
            float originX = animRight2Left ? 0 : mDistanceX;
            hiddenTv.setTranslationX(originX);
            visibleTv.setTranslationX(originX);
            hiddenTv.setAlpha(1f);
            visibleTv.setAlpha(0f);

            hiddenTv.setText(pre);
            visibleTv.setText(cur);

            hiddenTv.animate()
                    .translationX(translationX)
                    .alpha(0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The view disappears about 1.2 s after the request: 300 ms fade, a
                            // 600 ms wait, then the 300 ms dismiss.
                            postDelayed(mDismissCallback, 600);
                        }
                    })
                    .setDuration(300)
                    .start();
            visibleTv.animate()
                    .translationX(translationX)
                    .alpha(1f)
                    .setDuration(300)
                    .start();


        }

    }
}

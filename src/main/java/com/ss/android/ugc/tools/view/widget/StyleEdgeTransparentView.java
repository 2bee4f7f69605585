/*
 * Fades the edges of each child to transparent by erasing them with a gradient after the child is
 * drawn. The paint uses DST_OUT with a vertical shader running from opaque to transparent over
 * drawSize. Alpha is therefore removed fully at the edge and not at all drawSize inward. The edges
 * drawn come from the position bit mask, read from attributes or set by the setters, and 0 means
 * all four. The shader and cached size are rebuilt in onSizeChanged.
 */
package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.cukaie.runtime.R;
import com.ss.android.ugc.tools.utils.UIUtils;

public class StyleEdgeTransparentView extends FrameLayout {
    /**
     * 上下左右
     */
    private int topMask = 1;
    /**
     * Together with topMask (1) these bits select edges in position: bottom 2, right 4, left 8,
     * combined with OR.
     */
    private int bottomMask = 1<<1;
    private int rightMask = 1<<2;
    private int leftMask = 1<<3;
    private int mWidth;
    private int mHeight;

    private int position;
    private float drawSize;

    private Paint mPaint;

    private int[] mGradientColors = new int[]{0xFFFFFFFF, 0x00000000};
    private float[] mGradientPosition = new float[]{0, 1};

    public StyleEdgeTransparentView(Context context) {
        this(context, null);
    }

    public StyleEdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleEdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleEdgeTransparentView);
        position = typedArray.getInt(R.styleable.StyleEdgeTransparentView_style_edge_position, 0);
        drawSize = typedArray.getDimension(R.styleable.StyleEdgeTransparentView_style_edge_width, UIUtils.dip2Px(getContext(), 20f));
        typedArray.recycle();
    }

    private void initShader() {
        LinearGradient mShader = new LinearGradient(0, 0, 0, drawSize,
                mGradientColors, mGradientPosition, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Each child is drawn into its own offscreen layer, so DST_OUT erases only that child's
        // pixels and not whatever lies beneath the view.
        int saveCount = canvas.saveLayer(0, 0, (float) getWidth(), (float) getHeight(), null);
        boolean result = super.drawChild(canvas, child, drawingTime);
        /**
         * 上下矩形的绘制
         */
        if (position == 0 || (position & topMask) != 0) {
            // The rect starts 3 px above the edge; with CLAMP the shader stays fully opaque there,
            // so that sliver is erased completely.
            canvas.drawRect(0, -3, mWidth, drawSize, mPaint);
        }
        if (position == 0 || (position & bottomMask) != 0) {
            int count = canvas.save();
            // The single top-edge gradient is reused for the other edges by rotating the canvas
            // about the view center; 180 degrees maps it onto the bottom.
            canvas.rotate(180, mWidth / 2, mHeight / 2);
            canvas.drawRect(0, -3, mWidth, drawSize, mPaint);
            canvas.restoreToCount(count);
        }
        /**
         * 左右矩形的绘制
         */
        int transLength = (mHeight - mWidth) / 2;
        // After a 90 or 270 degree turn, the top of the rotated frame sits (mHeight - mWidth)/2
        // from the real side edge. The canvas is shifted by transLength and the rect widened by it
        // at both ends to span the full height: w 200 and h 400 give a shift of 100 and rect x
        // -100..300.
        if (position == 0 || (position & rightMask) != 0) {
            int count = canvas.save();
            canvas.rotate(90, mWidth / 2, mHeight / 2);
            canvas.translate(0, transLength);
            canvas.drawRect(0 - transLength, -3, mWidth + transLength, drawSize, mPaint);
            canvas.restoreToCount(count);
        }
        if (position == 0 || (position & leftMask) != 0) {
            int count = canvas.save();
            canvas.rotate(270, mWidth / 2, mHeight / 2);
            canvas.translate(0, transLength);
            canvas.drawRect(0 - transLength, -3, mWidth + transLength, drawSize, mPaint);
            canvas.restoreToCount(count);
        }
        canvas.restoreToCount(saveCount);
        return result;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initShader();
        mWidth = getWidth();
        mHeight = getHeight();
    }

    public void setDrawSize(float drawSize) {
        this.drawSize = drawSize;
        initShader();
        invalidate();
    }

    public void setLeftGradient() {
        // Each setter replaces position outright, so edges chosen earlier are cleared.
        position = leftMask;
        invalidate();
    }

    public void setRightGradient() {
        position = rightMask;
        invalidate();
    }

    public void setGradientLeftAndRight() {
        position = leftMask|rightMask;
        invalidate();
    }
}

// Stand-in for vectordrawable's VectorDrawableCompat as R8 inlined its API 24+ path (the wrapper and its delegate field
// are not public): a drawable that draws, sizes and tints through the platform drawable in `delegate`.
package b6;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DelegateDrawable extends Drawable {
    public Drawable delegate;

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate != null ? delegate.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate != null ? delegate.getIntrinsicHeight() : -1;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (delegate != null) {
            delegate.setTintList(tint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no delegate this stub reports TRANSPARENT (and -1 for intrinsic sizes), unlike
        // vectordrawable's VectorDrawableCompat, which draws its own vector state and reports
        // TRANSLUCENT.
        return delegate != null ? delegate.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return delegate != null && delegate.getConstantState() != null ? new AlipayPayTask(delegate.getConstantState()) : null;
    }
}

// Stand-in for vectordrawable's VectorDrawableDelegateState under the code's R8 name: the constant state of a
// DelegateDrawable, making copies around new drawables of the delegate's state.
package b6;

import android.graphics.drawable.Drawable;

public final class AlipayPayTask extends Drawable.ConstantState {
    private final Drawable.ConstantState delegateState;

    public AlipayPayTask(Drawable.ConstantState delegateState) {
        this.delegateState = delegateState;
    }

    @Override
    public Drawable newDrawable() {
        DelegateDrawable drawable = new DelegateDrawable();
        drawable.delegate = delegateState.newDrawable();
        return drawable;
    }

    @Override
    public int getChangingConfigurations() {
        return delegateState.getChangingConfigurations();
    }
}

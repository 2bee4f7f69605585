// Stand-in for DefaultItemAnimator's add-animation listener (private in the served library): a cancelled fade-in leaves
// the view opaque; at the end the holder leaves the running adds.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class f_2 extends AnimatorListenerAdapter {
    private final k_2 animator;
    private final RecyclerView.ViewHolder holder;
    private final View view;
    private final ViewPropertyAnimator animation;

    public f_2(k_2 animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator a) {
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        animator.o.remove(holder);
    }
}

package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * DefaultItemAnimator's pending moves as the app's merged runnable starts them: its running move animations and move
 * batches are package-private, so they are reached here, in the animator's package; its move records are a private
 * class, so their (public) fields are read reflectively.
 */
public final class ItemAnimatorMoves {
    private ItemAnimatorMoves() {
    }

    public static RecyclerView.ViewHolder holder(Object move) {
        return (RecyclerView.ViewHolder) field(move, "holder");
    }

    public static int fromX(Object move) {
        return (Integer) field(move, "fromX");
    }

    public static int fromY(Object move) {
        return (Integer) field(move, "fromY");
    }

    public static int toX(Object move) {
        return (Integer) field(move, "toX");
    }

    public static int toY(Object move) {
        return (Integer) field(move, "toY");
    }

    private static Object field(Object move, String name) {
        try {
            java.lang.reflect.Field field = move.getClass().getField(name);
            field.setAccessible(true);
            return field.get(move);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ArrayList<RecyclerView.ViewHolder> moveAnimations(DefaultItemAnimator animator) {
        return animator.mMoveAnimations;
    }

    public static ArrayList<?> movesList(DefaultItemAnimator animator) {
        return animator.mMovesList;
    }

    /** The animator's own move listener: tells it the move started and ended, and undoes a cancelled translation. */
    public static Animator.AnimatorListener moveListener(DefaultItemAnimator animator, RecyclerView.ViewHolder holder,
            int deltaX, View view, int deltaY, ViewPropertyAnimator animation) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                animator.dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator a) {
                if (deltaX != 0) view.setTranslationX(0);
                if (deltaY != 0) view.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator a) {
                animation.setListener(null);
                animator.dispatchMoveFinished(holder);
                animator.mMoveAnimations.remove(holder);
                animator.dispatchFinishedWhenDone();
            }
        };
    }
}

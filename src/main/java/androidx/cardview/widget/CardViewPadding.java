package androidx.cardview.widget;

import android.graphics.Rect;
import java.lang.reflect.Method;

/**
 * CardView's package-private padding pieces, for the shadow-padding role that R8 merged into
 * android.support.v4.media.session.q: the shadow bounds, the content padding, and the View padding
 * that CardView's own setPadding refuses (its delegate sets it through the superclass).
 */
public final class CardViewPadding {
    private CardViewPadding() {
    }

    public static Rect shadowBounds(CardView card) {
        return card.mShadowBounds;
    }

    public static Rect contentPadding(CardView card) {
        return card.mContentPadding;
    }

    public static void setViewPadding(CardView card, int left, int top, int right, int bottom) {
        try {
            Method superSetPadding = CardView.class.getDeclaredMethod("access$001", CardView.class, int.class, int.class, int.class, int.class);
            superSetPadding.setAccessible(true);
            superSetPadding.invoke(null, card, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

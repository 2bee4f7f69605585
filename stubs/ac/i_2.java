// Stand-in for media3's ListenerSet.ListenerHolder (under the code's own names): a listener, the event flags gathered for it,
// whether an iteration-finished event is due, and whether it was released.
package ac;

import android.util.SparseBooleanArray;

public final class i_2 {
    public final Object a;
    public final Flags b = new Flags();
    public boolean c;
    public boolean d;

    public i_2(Object listener) {
        this.a = listener;
    }

    /** media3's FlagSet.Builder. */
    public static final class Flags {
        public final SparseBooleanArray flags = new SparseBooleanArray();

        public void a(int flag) {
            flags.append(flag, true);
        }
    }
}

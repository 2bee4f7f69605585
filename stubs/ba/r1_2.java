// Stand-in for media3's PlayerMessage (under the code's own names): its target, type and payload, and whether it was
// delivered, waited for under its lock.
package ba;

import app.playback.PlayerException;

public final class r1_2 {
    public final Target a;
    public final int d;
    public final Object e;
    public boolean delivered;

    public r1_2(Target target, int type, Object payload) {
        this.a = target;
        this.d = type;
        this.e = payload;
    }

    public synchronized void b(boolean isDelivered) {
        delivered |= isDelivered;
        notifyAll();
    }

    /** media3's PlayerMessage.Target. */
    public interface Target {
        void a(int messageType, Object message) throws PlayerException;
    }
}

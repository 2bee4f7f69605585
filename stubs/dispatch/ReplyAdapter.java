// Stand-in for the maps plugin's tile reply callbacks (not served): kind 14 keeps a tile request's answer (null on a
// failure) and lets its waiter go on; kind 13 hands an answer on to the callback it wraps.
package dispatch;

import java.util.function.Consumer;

public final class ReplyAdapter implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ReplyAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 14) {
            maps.TileRequest request = (maps.TileRequest) target;
            request.result = value instanceof Throwable ? null : value;
            request.latch.countDown();
        } else {
            ((ReplyAdapter) target).accept(value);
        }
    }
}

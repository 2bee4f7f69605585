/*
 * Acts as a MethodChannel.Result that does its only work on error. It logs a diagnostic made from
 * a fixed prefix and the error code, then sends a connection event: buildConnectionInfo plus type
 * "connection". Success and notImplemented do nothing.
 */
package app.dispatch;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DisconnectCallback implements io.flutter.plugin.common.MethodChannel.Result {
    public final int kind;
    public final GlassesChannel owner;

    @Override
    public void success(Object object) {
    }

    @Override
    public void error(String string, String string2, Object object) {
        switch (this.kind) {
            case 0: {
                String text = "\u5c31\u7eea\u63a2\u6d4b\u8d85\u65f6\u540e\u7684\u65ad\u5f00\u672a\u786e\u8ba4\uff1a".concat(string);
                GlassesChannel owner = this.owner;
                owner.logDiag(text);
                owner.sendEvent(MapsKt.plus(owner.buildConnectionInfo(), TuplesKt.to("type", "connection")), null);
                return;
            }
            default: {
                String text = "\u8fde\u63a5\u5f02\u5e38\u540e\u7684\u65ad\u5f00\u672a\u786e\u8ba4\uff1a".concat(string);
                GlassesChannel owner = this.owner;
                owner.logDiag(text);
                owner.sendEvent(MapsKt.plus(owner.buildConnectionInfo(), TuplesKt.to("type", "connection")), null);
                return;
            }
        }
    }

    @Override
    public void notImplemented() {
    }

    /**
     * A kind of 0 selects the first log prefix and any other value selects the second. The event
     * that is sent is the same either way.
     */
    public DisconnectCallback(GlassesChannel glassesChannel, int n) {
        this.kind = n;
        this.owner = glassesChannel;
    }
}

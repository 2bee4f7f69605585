/*
 * One in-flight action: name, payload bytes, completion callback, connect generation id, optional
 * group id and a verify flag, plus a mutable baselineCount that starts at -1.
 */
package glasses.channel;

import kotlin.jvm.functions.Function1;

/** 单条在途操作任务。 */
public final class PendingAction {
    public final String name;
    public final byte[] payload;
    public final Function1 callback;
    public final long id;
    public final Long groupId;
    public final boolean needsVerify;
    public int baselineCount;

    public PendingAction(String name, byte[] payload, Function1 tcs, long id, Long groupId, boolean needsVerify, int flags) {
        // Bit 32 of flags forces needsVerify on. Flags 33 gives true, while flags 1 keeps the
        // argument.
        boolean needsVerify2 = (flags & 32) != 0 ? true : needsVerify;
        this.name = name;
        this.payload = payload;
        this.callback = tcs;
        this.id = id;
        this.groupId = groupId;
        this.needsVerify = needsVerify2;
        // With -1, a later count of 0 already exceeds it in TakePhotoVerifier.
        this.baselineCount = -1;
    }

    public final Function1 getCallback() {
        return this.callback;
    }
}

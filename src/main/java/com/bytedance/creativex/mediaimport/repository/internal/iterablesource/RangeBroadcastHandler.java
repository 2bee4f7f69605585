package com.bytedance.creativex.mediaimport.repository.internal.iterablesource;

import com.bytedance.creativex.mediaimport.repository.api.MaterialRange;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Unit;

import io.reactivex.functions.Function;

/**
 * subscribe() tests kind against 0 and apply() tests it against 2, so one kind value can pick unrelated
 * branches in the two methods. Kind 1, for example, emits remaining items in subscribe() and retries the
 * request in apply().
 */
public final class RangeBroadcastHandler implements SingleOnSubscribe, Function {
    // Selects which DefaultBroadcastSource callback this instance forwards to.
    public final int kind;
    public final DefaultBroadcastSource source;
    public final MaterialRange range;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Every kind other than 0 emits the remaining items, including 2.
        switch (kind) {
            case 0:
                DefaultBroadcastSource.emitRequestedItems(source, range, emitter);
                return;
            default:
                DefaultBroadcastSource.emitRemainingItems(source, range, emitter);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 2:
                // Casting to Unit throws ClassCastException for any other mapped type.
                return DefaultBroadcastSource.rebroadcastRequest(source, range, (Unit) obj);
            default:
                return DefaultBroadcastSource.retryBroadcastRequest(source, range, (Unit) obj);
        }
    }

    public RangeBroadcastHandler(DefaultBroadcastSource defaultBroadcastSource, MaterialRange materialRange, int kind) {
        this.kind = kind;
        source = defaultBroadcastSource;
        range = materialRange;
    }
}

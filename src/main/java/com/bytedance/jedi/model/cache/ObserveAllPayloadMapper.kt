/*
 * Extracts a trace's payload as a key-value pair. The unchecked cast assumes every payload
 * reaching this mapper is a Pair.
 */
package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.traceable.ITraceable
import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
internal object ObserveAllPayloadMapper : Function<ITraceable, Pair<Any, Any?>> {
    override fun apply(traceable: ITraceable): Pair<Any, Any?> {
        return traceable.payload() as Pair<Any, Any?>
    }
}

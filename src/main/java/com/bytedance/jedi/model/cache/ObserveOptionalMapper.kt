/*
 * Maps a pair to its second element wrapped by optional(), discarding the key, so null values
 * become wrapped items rather than null emissions.
 */
package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.Optional
import com.bytedance.jedi.model.datasource.optional
import io.reactivex.functions.Function

internal object ObserveOptionalMapper : Function<Pair<Any?, Any?>, Optional<Any?>> {
    override fun apply(pair: Pair<Any?, Any?>): Optional<Any?> = pair.second.optional<Any?>()
}

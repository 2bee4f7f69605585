package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.Optional
import com.bytedance.jedi.model.datasource.optional
import rj.d_2

internal object ObserveOptionalMapper : d_2<Pair<Any?, Any?>, Optional<Any?>> {
    /**
     * The cached value may be null; it is wrapped rather than emitted bare.
     */
    override fun apply(pair: Pair<Any?, Any?>) = pair.second.optional()
}

/*
 * Pairs a payload with the trace points it has passed; containsTracing also asks the parent, so
 * points recorded there count too, while trace adds only to this instance.
 */
package com.bytedance.jedi.model.traceable

import java.util.Collections
import java.util.WeakHashMap

/**
 * A payload with the trace points it has passed; one created from another inherits its points.
 */
class Traceable private constructor(private val payload: Any?, parent: ITraceable?) : ITraceable {

    private val parent: ITraceable? = parent

    /**
     * Backed by a WeakHashMap, so a point no longer referenced elsewhere drops out; each access
     * locks the set because that map is not thread-safe.
     */
    private val points: MutableSet<ITracePoint<*>> = Collections.newSetFromMap(WeakHashMap())

    override fun payload(): Any? = payload

    override fun containsTracing(point: ITracePoint<*>): Boolean =
        synchronized(points) { points.contains(point) } || parent?.containsTracing(point) == true

    override fun trace(point: ITracePoint<*>) {
        synchronized(points) { points.add(point) }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(payload: Any?, from: ITraceable? = null): ITraceable = Traceable(payload, from)
    }
}

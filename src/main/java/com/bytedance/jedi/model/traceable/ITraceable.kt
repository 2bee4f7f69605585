package com.bytedance.jedi.model.traceable

/**
 * Data on its way between trace points.
 */
interface ITraceable {
    fun payload(): Any?

    fun containsTracing(point: ITracePoint<*>): Boolean

    /**
     * Records that the data passed through point.
     */
    fun trace(point: ITracePoint<*>)
}

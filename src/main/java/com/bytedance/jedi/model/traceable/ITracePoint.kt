package com.bytedance.jedi.model.traceable

/**
 * A place data passes through, such as a fetcher or a cache. Traced data remembers the points it
 * has passed, so a sync does not send data back where it came from.
 */
interface ITracePoint<in T>

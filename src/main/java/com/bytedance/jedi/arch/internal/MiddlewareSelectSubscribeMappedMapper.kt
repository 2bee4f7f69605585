/*
 * Wraps a Kotlin function from State to any value as an RxJava Function for map-style operators.
 */
package com.bytedance.jedi.arch.internal

import com.bytedance.jedi.arch.State
import io.reactivex.functions.Function

internal class MiddlewareSelectSubscribeMappedMapper (
    private val mapper: Function1<State, Any?>
) : Function<State, Any?> {
    override fun apply(state: State): Any? {
        // RxJava map operators reject a null result, so the mapper must return non-null there.
        return mapper(state)
    }
}

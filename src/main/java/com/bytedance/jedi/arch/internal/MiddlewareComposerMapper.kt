/*
 * Reads one property of a State and returns its value as the new State, for RxJava map-style
 * operators.
 */
package com.bytedance.jedi.arch.internal

import com.bytedance.jedi.arch.State
import io.reactivex.functions.Function
import kotlin.reflect.KProperty1

internal class MiddlewareComposerMapper (
    private val subprop: KProperty1<State, *>
) : Function<State, State> {
    override fun apply(state: State): State {
        // Fails with an exception if the property value is null or not a State.
        return subprop(state) as State
    }
}

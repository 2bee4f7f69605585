/*
 * Typed RxJava Function that derives a value R from a state T by calling the held mapper, for use
 * in a map-operator chain.
 */
package com.bytedance.jedi.arch.internal

import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import io.reactivex.functions.Function

internal class SelectSubscribeMappedMapper13<T : State, R> (
    private val model: JediViewModel<*>,
    private val mapper: Function1<T, R>,
    private val owner: LifecycleOwner,
    private val subscriber: Function1<R, Unit>
) : Function<T, R> {
    override fun apply(state: T): R {
        // The mapper's result is returned as is, and because RxJava map operators reject null
        // results, the mapper must not return null there.
        return mapper(state)
    }
}

/*
 * Adapts a state selector to an RxJava Function, so each emitted State is passed to mapper and the
 * mapper's result is returned.
 */
package com.bytedance.jedi.arch.internal

import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import io.reactivex.functions.Function

internal class SelectSubscribeMappedLambda7<T : State>(
    private val model: JediViewModel<T>,
    private val mapper: T.() -> Any,
    private val owner: LifecycleOwner,
    private val subscriber: Any.() -> Unit
) : Function<State, Any> {
    /**
     * The cast is unchecked because T is erased, so the State goes to mapper unconverted.
     */
    override fun apply(it: State) = mapper.invoke(it as T)
}

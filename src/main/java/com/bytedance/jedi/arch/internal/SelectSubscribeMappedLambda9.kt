/*
 * Adapts a state selector to an RxJava Function like the non-null variant, except that mapper may
 * return null, so apply returns Any?.
 */
package com.bytedance.jedi.arch.internal

import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import io.reactivex.functions.Function

internal class SelectSubscribeMappedLambda9<T : State>(
    private val model: JediViewModel<T>,
    private val mapper: T.() -> Any?,
    private val owner: LifecycleOwner,
    private val subscriber: Any.() -> Unit
) : Function<State, Any?> {
    /**
     * This is an unchecked cast to the erased T, and the mapper's result is returned directly.
     */
    override fun apply(it: State) = mapper.invoke(it as T)
}

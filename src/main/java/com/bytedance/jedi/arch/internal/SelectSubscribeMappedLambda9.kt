package com.bytedance.jedi.arch.internal

import androidx.lifecycle.LifecycleOwner as w_2
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import io.reactivex.functions.Function as d_2

internal class SelectSubscribeMappedLambda9<T : State>(
    private val model: JediViewModel<T>,
    private val mapper: T.() -> Any?,
    private val owner: w_2,
    private val subscriber: Any.() -> Unit
) : d_2<State, Any?> {
    /**
     * Unlike the non-null variant, mapper may return null here and it is emitted unchanged.
     */
    override fun apply(it: State) = mapper.invoke(it as T)
}

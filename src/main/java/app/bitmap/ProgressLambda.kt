/*
 * Forwards a progress value to a handler as a Float along with a fixed isRough flag; the argument
 * must be a Number.
 */
package app.bitmap

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ProgressLambda(
    private val handler: ProgressHandler,
    private val isRough: Boolean,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        handler.invoke(
            isRough,
            (it as Number).toFloat()
        )
    }
}

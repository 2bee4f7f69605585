/*
 * A singleton Function0 clock: each invoke returns System.currentTimeMillis().
 */
package app.meeting

import kotlin.jvm.internal.FunctionReferenceImpl

object CurrentTimeMillisFunction : kotlin.jvm.functions.Function0<Any?>,
    FunctionReferenceImpl(0, java.lang.System::class.java,
        "currentTimeMillis", "currentTimeMillis()J", 0) {
    override fun invoke(): Long = System.currentTimeMillis()
}

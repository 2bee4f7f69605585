/*
 * Zero-argument factories that build a new object on every call, chosen by a kind code: 0 gives
 * ServerConfig, 1 gives PlatformSupport, and any other value gives FrameProvider.
 */
package app.bitmap

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import support.PlatformSupport

internal class FactoryLambda(arity: Int, private val kind: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ServerConfig()
            1 -> PlatformSupport(21)
            else -> FrameProvider()
        }
    }

    /**
     * Shared factory instances, one per kind.
     */
    companion object {
        @JvmField
        val serverConfigFactory: FactoryLambda = FactoryLambda(0, 0)

        @JvmField
        val platformSupportFactory: FactoryLambda = FactoryLambda(0, 1)

        @JvmField
        val frameProviderFactory: FactoryLambda = FactoryLambda(0, 2)
    }
}

/*
 * Wraps a no-argument function reference whose kind field picks the call. Kinds 0 to 2 return the
 * GlassesChannel receiver's process binding. Any other kind calls checkCancelled on a
 * MediaDownloader receiver. The secondary constructor builds the kind 3 form with arity 0.
 */
package app.dispatch

import kotlin.jvm.internal.FunctionReferenceImpl

class CancelCheck(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {
    /**
     * Kind 3 refers to checkCancelled on a MediaDownloader.
     */
    constructor(receiver: Any?) : this(
        0,
        receiver,
        MediaDownloader::class.java,
        "checkCancelled",
        "checkCancelled()V",
        0,
        3,
    )

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 2 all read the channel's process network binding the same way.
            0 -> (receiver as GlassesChannel).readProcessBinding()
            1 -> (receiver as GlassesChannel).readProcessBinding()
            2 -> (receiver as GlassesChannel).readProcessBinding()
            else -> {
                (receiver as MediaDownloader).checkCancelled()
                // The check returns nothing, so Unit is returned to give the Function0 call a
                // value.
                Unit
            }
        }
    }
}

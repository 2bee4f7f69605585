package app.dispatch

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A function reference whose target is chosen by kind.
 */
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
     * Kind 3 refers to ensureActive on a MediaDownload.
     */
    constructor(receiver: Any?) : this(
        0,
        receiver,
        MediaDownload::class.java,
        "ensureActive",
        "ensureActive()V",
        0,
        3,
    )

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 2 all poll the coordinator the same way.
            0 -> SyncCoordinator.poll(receiver as SyncCoordinator)
            1 -> SyncCoordinator.poll(receiver as SyncCoordinator)
            2 -> SyncCoordinator.poll(receiver as SyncCoordinator)
            else -> {
                (receiver as MediaDownload).ensureActive()
                Unit
            }
        }
    }
}

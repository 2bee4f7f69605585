/*
 * Puts two unrelated callbacks behind one Function0. Each constructor's arguments are stored in
 * the shared kind, index, ref, holder and callback fields, and invoke casts them back. index
 * carries the connection token for kind 0 and the list position for kind 1.
 */
package app.dispatch

import com.volcengine.talnenor.album.adapter.TalneNorBottomDockerPickingListAdapter
import com.volcengine.talnenor.album.data.TalneNorMediaItem
import kotlin.jvm.internal.Ref

/**
 * Kind 0: drops a pending connector task and runs the callback while the same connection
 * attempt is still active.
 * Kind 1: forwards to the picking list adapter.
 */
class PickingItemFunction private constructor(
    val kind: Int,
    val index: Int,
    val ref: Any?,
    val holder: Any,
    val callback: Any?,
) : Function0<Any?> {

    constructor(
        waiter: Ref.ObjectRef<*>,
        manager: ClassicBluetoothConnector,
        token: Int,
        callback: () -> Any?,
    ) : this(
        kind = 0,
        index = token,
        ref = waiter,
        holder = manager,
        callback = callback,
    )

    constructor(
        resource: com.volcengine.talnenor.album.data.TalneNorMediaItem,
        binding: TalneNorBottomDockerPickingListAdapter.PickingItemHolder,
        adapter: TalneNorBottomDockerPickingListAdapter,
        position: Int,
    ) : this(
        kind = 1,
        index = position,
        ref = resource,
        holder = binding,
        callback = adapter,
    )

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val waiter = ref as Ref.ObjectRef<*>
                val manager = holder as ClassicBluetoothConnector
                @Suppress("UNCHECKED_CAST")
                val callback = callback as (() -> Unit)
                // The waiter's task is removed from pendingTasks even when the callback is then
                // skipped. A null element leaves pendingTasks untouched.
                waiter.element?.let { manager.pendingTasks.remove(it) }
                val generation = manager.generation
                // The callback runs only if the generation has not changed since this function was
                // built and the connector is not idle. In every case kind 0 returns Unit.
                if (index == generation && manager.state != ConnectionPhase.IDLE) {
                    callback.invoke()
                }
                return Unit
            }
            else -> {
                // Kind 1 returns whatever the adapter's call returns.
                return TalneNorBottomDockerPickingListAdapter.f(
                    ref as com.volcengine.talnenor.album.data.TalneNorMediaItem,
                    holder as TalneNorBottomDockerPickingListAdapter.PickingItemHolder,
                    callback as TalneNorBottomDockerPickingListAdapter,
                    index,
                )
            }
        }
    }
}

package threading

import common.HandlerWrapper
import java.util.concurrent.CopyOnWriteArrayList

/** A state that is replaced by transforms; each new state is handed to the listeners on the holder's handler. */
class StateHolder(@JvmField var state: Any?, @JvmField val handler: HandlerWrapper?) {
    @JvmField val listeners = CopyOnWriteArrayList<(Any?) -> Unit>()
}

/** Delivers one state to a holder's listeners; a state that was replaced meanwhile is not delivered (kind 1). */
class StateUpdate(private val holder: StateHolder, private val state: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && holder.state !== state) return
        for (listener in holder.listeners) listener(state)
    }
}

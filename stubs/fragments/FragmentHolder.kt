// Stand-in for the library holder that the R8-merged app.dispatch.MultiTaskRunnable (kind 1) hands a map entry to,
// with the node states and key groups it passes between (the library is not identified): it keeps each entry.
package fragments

import keys.KeyGroup
import nodes.NodeState

class FragmentHolder {
    @JvmField val entries = LinkedHashMap<Any?, Any?>()

    fun applyEntry(from: NodeState, to: NodeState, fromKeys: KeyGroup, toKeys: KeyGroup, entry: MutableMap.MutableEntry<*, *>) {
        entries[entry.key] = entry.value
    }
}

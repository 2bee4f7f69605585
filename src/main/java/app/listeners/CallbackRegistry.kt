/*
 * Holds either configured camera outputs or named string fields, depending on which constructor is
 * used. The no-argument form registers outputs under a private lock, so register, cancelMatching
 * and clearAll can run from several threads. The form that takes a lock object collects name=value
 * strings, which toString renders under that object's class name.
 */
package app.listeners

import app.model.ConfiguredOutput
import app.model.OutputRegistry
import camera.state.OutputGraph
import camera.DeferrableSurface

/**
 * kind 1: registered outputs guarded by [lock];
 * kind 0: "name=value" fields rendered by [toString] for the described [lock] object.
 */
class CallbackRegistry : OutputRegistry {

    private val kind: Int
    private val lock: Any
    private val entries: ArrayList<Any?>

    constructor() {
        kind = 1
        lock = Any()
        entries = ArrayList()
    }

    constructor(lock: Any) {
        kind = 0
        this.lock = lock
        entries = ArrayList()
    }

    override fun register(
        streamId: Int,
        surface: DeferrableSurface,
        graph: OutputGraph,
    ) {
        synchronized(lock) { entries.add(ConfiguredOutput(streamId, surface, graph)) }
    }

    override fun cancelMatching(surface: DeferrableSurface) {
        synchronized(lock) {
            for (e in entries) {
                val entry = e as ConfiguredOutput
                // Compares by equality and cancels the given surface once for each matching entry.
                if (entry.deferrableSurface == surface) { surface.cancel() }
            }
        }
    }

    override fun clearAll() {
        synchronized(lock) {
            for (e in entries) {
                val entry = (e as ConfiguredOutput)
                // Each output's graph is completed with a null result before its surface is
                // cancelled. The list is then emptied, so no output is completed twice.
                entry.graph.complete(entry.streamId, null)
                entry.deferrableSurface.cancel()
            }
            entries.clear()
        }
    }

    fun addField(value: Any?, name: String) {
        entries.add(name + "=" + value)
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                // Produces text such as Foo{a=1, b=2}, with no separator after the last field.
                val builder = StringBuilder(100)
                builder.append(lock.javaClass.simpleName)
                builder.append('{')
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i] as String)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }
}

// Stand-in for the Jedi view-model framework's MultiEvent (not served): an event every subscriber receives, never marked handled.
package com.bytedance.jedi.arch

open class MultiEvent<out T>(private val content: T) {
    fun peekContent(): T = content
}

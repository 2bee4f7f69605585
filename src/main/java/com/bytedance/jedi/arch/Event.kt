/*
 * checkHandled and consumeContent share the hasBeenHandled flag, so whichever runs first wins.
 * After that, checkHandled does nothing and consumeContent returns null, while peekContent ignores
 * the flag.
 */
package com.bytedance.jedi.arch

/**
 * Wraps content that should be handled only once.
 */
open class Event<T>(private val content: T) {
    var hasBeenHandled = false

    open fun checkHandled(block: (T) -> Unit) {
        if (hasBeenHandled) {
            return
        }
        hasBeenHandled = true
        return block(peekContent())
    }

    fun consumeContent(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return peekContent()
    }

    fun peekContent(): T {
        return content
    }
}

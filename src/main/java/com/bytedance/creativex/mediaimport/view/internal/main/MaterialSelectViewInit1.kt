/*
 * Supplies a parameterless function object whose invocation does nothing.
 */
package com.bytedance.creativex.mediaimport.view.internal.main

internal object MaterialSelectViewInit1 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Function object that yields a new, separate IoScope on every call.
 */
package com.volcengine.effectone.editorui.external.impl

object IoScopeFactory :() -> IoScope {
    override fun invoke(): IoScope {
        return IoScope()
    }
}

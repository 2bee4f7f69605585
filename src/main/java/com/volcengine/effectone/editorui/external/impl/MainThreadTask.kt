/*
 * Holds a block and executes it synchronously whenever run is called.
 */
package com.volcengine.effectone.editorui.external.impl

class MainThreadTask(
    private val block: () ->Unit
) {
    fun run(){
        block()
    }
}

/*
 * Coroutine scope that runs work on the IO dispatcher under one Job; cancelling that job cancels
 * everything launched in it.
 */
package com.volcengine.effectone.editorui.external.impl

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class IoScope :CoroutineScope{
    val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO+job
}

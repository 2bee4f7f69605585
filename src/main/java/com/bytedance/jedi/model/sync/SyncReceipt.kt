/*
 * Lets a holder stop work by disposing the wrapped RxJava Disposable.
 */
package com.bytedance.jedi.model.sync

import io.reactivex.disposables.Disposable

internal class SyncReceipt(private val disposable: Disposable) : ISyncReceipt {
    override fun dispose() {
        disposable.dispose()
    }
}

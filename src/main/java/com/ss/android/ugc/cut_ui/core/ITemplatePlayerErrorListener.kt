/*
 * Defines the callback through which a template player reports an error as two int codes, what and
 * extra, together with the player that raised it. Stub lets a local Binder act as the listener,
 * and its asInterface only casts.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * 模板错误回调
 */
interface ITemplatePlayerErrorListener : IInterface {
    fun onError(
        player: ITemplatePlayer,
        what: Int,
        extra: Int
    )

    abstract class Stub : Binder(),
        ITemplatePlayerErrorListener {
        companion object {
            fun asInterface(binder: IBinder?): ITemplatePlayerErrorListener? {
                return binder as? ITemplatePlayerErrorListener
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }
}

/*
 * Defines a template data source that a player binds. It prepares asynchronously, reports to
 * listeners added through addPrepareListener, and frees its resources on release. Stub's
 * asInterface only casts and returns null for other binders.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * 模板数据源
 */
interface ITemplateSource : IInterface {

    /**
     * 准备PlayerSource
     */
    fun prepareAsync()

    /**
     * 释放当前绑定的PlayerSource资源
     */
    fun release()

    /**
     * 绑定准备状态回调
     */
    fun addPrepareListener(listener: ITemplateSourceListener)

    abstract class Stub : Binder(),
        ITemplateSource {
        companion object {
            fun asInterface(binder: IBinder?): ITemplateSource? {
                return binder as? ITemplateSource
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }
}

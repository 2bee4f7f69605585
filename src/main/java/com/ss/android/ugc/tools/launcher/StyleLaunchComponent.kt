/*
 * Collects style settings (font source, default font provider, AVViewConfig configuration block)
 * that a block from setLazyInitializer fills in lazily. Reading any of the three properties runs
 * that block once, with this object as the target of its setter calls, and then returns the stored
 * value. launch registers the same handler with both StyleCentre and AVViewConfig, so each can
 * pull settings when it needs them.
 */
package com.ss.android.ugc.tools.launcher

import android.graphics.Typeface

import com.ss.android.ugc.tools.AVViewConfig
import com.ss.android.ugc.tools.view.style.IFontSource
import com.ss.android.ugc.tools.view.style.StyleCentre

internal class StyleLaunchComponent : IStyleLaunchHandler, ILaunchComponent {

    private var _fontSource: IFontSource? = null
        get() {
            initialize()
            return field
        }
    override val fontSource: IFontSource?
        get() = _fontSource

    private var _defaultFont: (() -> Typeface)? = null
        get() {
            initialize()
            return field
        }
    override val defaultFont: (() -> Typeface)?
        get() = _defaultFont

    /**
     * This is stored with an AVViewConfig receiver. Kotlin treats that type as identical to
     * (AVViewConfig) -> Unit, so it satisfies the interface's viewConfig type without conversion.
     */
    private var _viewConfigure: (AVViewConfig.() -> Unit)? = null
        get() {
            initialize()
            return field
        }
    override val viewConfig: (AVViewConfig.() -> Unit)?
        get() = _viewConfigure

    private var _block: ((IStyleLaunchHandler) -> Unit)? = null

    fun setLazyInitializer(block: (IStyleLaunchHandler) -> Unit) {
        _block = block
    }

    override fun fontSource(source: IFontSource) {
        _fontSource = source
    }

    override fun defaultFont(provider: () -> Typeface) {
        _defaultFont = provider
    }

    override fun viewConfig(configure: AVViewConfig.() -> Unit) {
        _viewConfigure = configure
    }

    // Runs the pending initializer once; the block is re-read under the lock.
    private fun initialize() {
        if (_block != null) {
            synchronized(this) {
                _block?.invoke(this)
                _block = null
            }
        }
    }

    override fun launch(delay: Boolean) {
        StyleCentre.setStyleLaunchHandler(this, delay)

        AVViewConfig.setStyleLaunchHandler(this, delay)
    }

    override fun launch() {
        launch(false)
    }
}

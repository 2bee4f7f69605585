/*
 * Three switches for lazy-loading panel content, each false unless overridden.
 */
package com.ss.android.ugc.tools.performance.bean

/**
 * 配置懒加载面板
 */
interface LazyLoadPanelContentAB {
    fun isEnable(): Boolean = false

    fun shimmerMode(): Boolean = false

    fun loadingMode(): Boolean = false
}

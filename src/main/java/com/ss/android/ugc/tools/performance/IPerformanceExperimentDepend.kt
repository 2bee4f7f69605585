/*
 * Declares experiment switches that tune performance behaviour. Each switch has a default getter,
 * so an implementation overrides only the ones it needs. Switches left alone read false, the two
 * numbers read -1 and 0, and the lazy-load settings read an object whose methods all return false.
 */
package com.ss.android.ugc.tools.performance

import com.ss.android.ugc.tools.performance.bean.LazyLoadPanelContentAB

interface IPerformanceExperimentDepend {

    val enableOptTextAnim: Boolean
        get() = false

    val preloadBeautyCount: Int
        get() = -1

    val allowStickerPanelUseHardwareLayer: Boolean
        get() = false

    val disableRecordStickerPanelFirstShowAnimation: Boolean
        get() = false

    val enableEffectPanelTabV2: Boolean
        get() = false

    val reduceRecordProgressCallbackFreq: Int
        get() = 0

    val enableLazyLoadStickerPanelView: Boolean
        get() = false

    val enableEffectCallbackOpt: Boolean
        get() = false

    /**
     * The default is a getter, not a stored value, so each read builds a new anonymous object.
     */
    val lazyLoadPanelDataAB: LazyLoadPanelContentAB
        get() = object : LazyLoadPanelContentAB {}


    val disableGetBeautyStateWhenInit: Boolean
        get() = false

    val enableEffectUseSimpleDownloadCheck: Boolean
        get() = false

    val enableEventReportOpt: Boolean
        get() = false

    val enableOptEffectPanelScroll: Boolean
        get() = false

    val enableOptEffectShowMob: Boolean
        get() = false
}

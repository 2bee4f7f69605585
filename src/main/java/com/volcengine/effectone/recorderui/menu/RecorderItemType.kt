/*
 * String keys that name recorder menu items, mapped to the constructors that build them. Config
 * lists hold these keys, and a lookup here turns each key into a live item.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.menu.AbsIMenuItem

import kotlin.reflect.KFunction2

object RecorderItemType {
    const val ITEM_FLIP = "item_flip"
    const val ITEM_FLASH = "item_flash"
    const val ITEM_COUNTDOWN = "item_countdown"
    const val ITEM_BEAUTY = "item_beauty"
    const val ITEM_FILTER = "item_filter"
    const val ITEM_SPEED = "item_speed"
    const val ITEM_DUET_MICROPHONE = "item_duet_microphone"
    const val ITEM_DUET_LAYOUT = "item_duet_layout"

    /**
     * Each value is a constructor reference called as (activity, owner). A lookup with a key
     * missing from this map returns null, so no item is built for it.
     */
    val recorderItemMethodMapping: Map<String, KFunction2<FragmentActivity, LifecycleOwner, AbsIMenuItem>> =
        mapOf(
            ITEM_BEAUTY to ::RecorderBeautyItem,
            ITEM_COUNTDOWN to ::RecorderCountDownItem,
            ITEM_FILTER to ::RecorderFilterItem,
            ITEM_FLASH to ::RecorderFlashItem,
            ITEM_FLIP to ::RecorderFlipItem,
            ITEM_SPEED to ::RecorderSpeedItem,
            ITEM_DUET_MICROPHONE to ::RecorderDuetMicrophoneItem,
            ITEM_DUET_LAYOUT to ::RecorderDuetLayoutItem,
        )
}

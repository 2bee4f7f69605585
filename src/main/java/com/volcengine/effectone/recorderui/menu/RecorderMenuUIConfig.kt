/*
 * The recorder's default menu settings and two preset lists of item keys from RecorderItemType.
 */
package com.volcengine.effectone.recorderui.menu

import com.volcengine.effectone.menu.MenuToolsUIConfig

class RecorderMenuUIConfig : MenuToolsUIConfig {
    override var menuList: List<String> = defaultRecordMenusList
    override var unfoldCount: Int = 5
    override var foldEnabled: Boolean = true

    companion object {
        /**
         * The standard layout of six items, used unless menuList is reassigned.
         */
        val defaultRecordMenusList = listOf(
            RecorderItemType.ITEM_FLIP,
            RecorderItemType.ITEM_FLASH,
            RecorderItemType.ITEM_COUNTDOWN,
            RecorderItemType.ITEM_FILTER,
            RecorderItemType.ITEM_BEAUTY,
            RecorderItemType.ITEM_SPEED,
        )

        /**
         * The duet preset adds the microphone and layout items after flip and flash, giving eight
         * entries.
         */
        val duetRecordMenusList = listOf(
            RecorderItemType.ITEM_FLIP,
            RecorderItemType.ITEM_FLASH,
            RecorderItemType.ITEM_DUET_MICROPHONE,
            RecorderItemType.ITEM_DUET_LAYOUT,
            RecorderItemType.ITEM_COUNTDOWN,
            RecorderItemType.ITEM_FILTER,
            RecorderItemType.ITEM_BEAUTY,
            RecorderItemType.ITEM_SPEED,
        )
    }
}

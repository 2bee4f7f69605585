/*
 * Maps each menu item key string to the constructor of its menu item, so a list of keys can be
 * turned into AbsIMenuItem instances once an activity and a lifecycle owner are at hand.
 */
package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.menu.AbsIMenuItem
import kotlin.reflect.KFunction2

object EditorItemType {

    const val ITEM_INFO_STICKER = "item_info_sticker"
    const val ITEM_EFFECT = "item_effect"
    const val ITEM_FILTER = "item_filter"
    const val ITEM_PRO = "item_pro"
    const val ITEM_TEXT_STICKER = "item_text_sticker"
    const val ITEM_AUDIO_FILTER = "item_audio_filter"
    const val ITEM_FACE_EFFECT = "item_face_effect"

    /**
     * Each value is a constructor reference called with (activity, owner) in that order, and a
     * lookup with an unknown key returns null.
     */
    val editorItemMethodMapping: Map<String, KFunction2<FragmentActivity, LifecycleOwner, AbsIMenuItem>> =
        mapOf(
            ITEM_INFO_STICKER to ::EditorInfoStickerItem,
            ITEM_EFFECT to ::EditorEffectItem,
            ITEM_FILTER to ::EditorFilterItem,
            ITEM_PRO to ::EditorProItem,
            ITEM_TEXT_STICKER to ::EditorTextStickerItem,
            ITEM_AUDIO_FILTER to ::EditorAudioFilterItem,
            ITEM_FACE_EFFECT to ::EditorFaceEffectItem
        )
}

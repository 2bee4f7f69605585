/*
 * Builds the fixed set of actions a sticker bubble offers, chosen once at construction from the
 * tag string passed to the constructor. Each branch of the tag switch appends anonymous
 * IBubbleItem objects in order. Each item pairs an action type with a label string, and all of
 * them share one icon. Image tags get delete, plus a time range action for the non-short variant.
 * Text tags add an edit action, and only the non-short variant gets a time range action. A tag
 * matching no branch leaves the list empty.
 */
package com.volcengine.effectone.editorui.sticker.bubble

import android.view.View
import com.volcengine.effectone.bubble.BubbleItemType
import com.volcengine.effectone.bubble.EOBubbleView
import com.volcengine.effectone.bubble.IBubbleCallback
import com.volcengine.effectone.bubble.IBubbleItem
import com.volcengine.effectone.editorui.R

/**
 * Passes contentView, tag and callback unchanged to EOBubbleView; this subclass only supplies the
 * item list.
 */
class EOStickerBubbleView(
    contentView: View,
    tag: String,
    bubbleCallback: IBubbleCallback?
) : EOBubbleView(contentView, tag, bubbleCallback) {

    /**
     * Filled by the property initializer from the constructor's tag, so the list is fixed for the
     * view's lifetime unless reassigned; the list order is the order of the add calls below.
     */
    override var items: List<IBubbleItem> = mutableListOf<IBubbleItem>().apply {
        // Tags are matched as exact strings; any other value, including one that differs only in
        // case, adds nothing.
        when (tag) {
            "BUBBLE_TAG_IMAGE_VIDEO" -> {
                // Delete comes first in every branch, so it is always the first entry of a
                // non-empty list.
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.DELETE
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_delete
                })
                // The time range action uses the duration label, not a label of its own.
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.SET_TIME_RANGE
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_duration
                })
            }

            "BUBBLE_TAG_IMAGE_SHORT_VIDEO" -> {
                // The short video variant of an image sticker offers delete only, with no time
                // range action.
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.DELETE
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_delete
                })
            }

            "BUBBLE_TAG_TEXT_VIDEO" -> {
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.DELETE
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_delete
                })
                // Text video is the only tag that yields three items: delete, time range, then
                // edit.
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.SET_TIME_RANGE
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_duration
                })
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.EDIT
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_edit
                })
            }
            "BUBBLE_TAG_TEXT_SHORT_VIDEO" -> {
                // The short text variant keeps edit but drops the time range, giving delete then
                // edit.
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.DELETE
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_delete
                })
                add(object : IBubbleItem {
                    override val itemType: BubbleItemType
                        get() = BubbleItemType.EDIT
                    override val iconResId: Int
                        get() = R.drawable.eo_previeweditor_sticker_bubble_ic
                    override val textResId: Int
                        get() = R.string.eo_previeweditor_text_edit
                })
            }
        }
    }
}

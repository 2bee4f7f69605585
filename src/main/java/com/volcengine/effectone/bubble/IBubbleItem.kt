package com.volcengine.effectone.bubble

/** One row of an EOBubbleView: its action, icon and label. */
interface IBubbleItem {
    val itemType: BubbleItemType
    val iconResId: Int
    val textResId: Int
}

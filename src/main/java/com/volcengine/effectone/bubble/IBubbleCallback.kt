package com.volcengine.effectone.bubble

/** Told when a bubble shows, hides, or one of its rows is tapped. */
interface IBubbleCallback {
    fun onBubbleShown()
    fun onBubbleHidden()
    fun onBubbleItemClick(itemType: BubbleItemType)
    fun onBubbleItemAnimShown(itemType: BubbleItemType)
}

/*
 * Turns effect resource items into the composer tree that the beauty panel shows, and merges each
 * resource's defaults with the state stored in BeautyRepo. Conversion recurses through sub-items:
 * a resource with children becomes a group whose close entry and items come from those children.
 * Tab items wrap one resource's children, or the children of a whole list flattened under the
 * first resource's id and title. Intensities are normalized to a 0..1 fraction of the resource's
 * range before they go into the ComposerNode.
 */
package com.volcengine.effectone.recorderui.beauty

import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.data.getBeautyParams
import com.volcengine.effectone.recorderui.beauty.data.ComposerCloseItem
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.beauty.data.ComposerNode
import com.volcengine.effectone.recorderui.beauty.data.ComposerTabItem

private fun resource2ComposerItem(resource: IEOResourceItem): ComposerItem =
    resource.toComposerItem().apply {
        if (!resource.subItems.isNullOrEmpty()) {
            // The group's close entry is marked selected whenever BeautyRepo reports the group id
            // as open.
            closeItem.isSelected = BeautyRepo.isOpen(id)
            // Every sub-item must be an IEOResourceItem, because the cast throws otherwise.
            items = resource.subItems?.map { resource2ComposerItem(it as IEOResourceItem) }
                ?: emptyList()
        }
    }

fun IEOResourceItem.toComposerItem(): ComposerItem {
    val beautyParams = this.getBeautyParams()
    val value: Float
    val intensity: Float
    // With a two-element range, the offset from the lower end is divided by the span: range [-50,
    // 50] with intensity 20 gives 70 / 100 = 0.7. Any other range size is read as 0..100, so
    // intensity 30 gives 0.3.
    if (beautyParams.range.size == 2) {
        value = (beautyParams.intensity - beautyParams.range.first()).toFloat()
        intensity = (beautyParams.range.last() - beautyParams.range.first()).toFloat()
    } else {
        value = beautyParams.intensity.toFloat()
        intensity = 100f
    }
    // Default value normalized to the range
    val defaultValue = value / intensity
    val id = uniqueId
    var defaultBeauty = defaultOn == 1
    // The normalized default stays unless the repo override below replaces it with a stored value.
    var defaultIntensity: Float = defaultValue
    var uiSelected = false

    // Stored state in BeautyRepo overrides the resource defaults only when the repo holds entries.
    // An id stored as open takes its stored value and is forced on; any other id is off.
    with(BeautyRepo) {
        if (this.isNotEmpty()) {
            if (this.isOpen(id)) {
                defaultIntensity = this.getValue(id)
                defaultBeauty = true
            } else {
                defaultBeauty = false
            }
            // UI selection comes only from the repo and stays false while the repo is empty.
            uiSelected = this.getUISelected(id)
        }
    }

    // The node keeps the current intensity and the normalized default side by side. A missing key
    // becomes an empty string.
    val defaultComposeNode =
        ComposerNode(absPath, beautyParams.key ?: "", defaultIntensity, defaultValue, beautyParams.range)

    val composerItem = ComposerItem(
        id,
        this.icon,
        this.title,
        this.absPath,
        composeNode = defaultComposeNode,
        open = defaultBeauty,
        isSelected = uiSelected,
        resourceItem = this,
    )
    return composerItem
}

fun IEOResourceItem.toComposerTabItem() =
    ComposerTabItem(
        this.uniqueId,
        this.title,
        ComposerCloseItem(isSelected = BeautyRepo.isOpen(this.uniqueId)),
        this.subItems?.map { resource2ComposerItem(it as IEOResourceItem) } ?: emptyList(),
    )

fun List<IEOResourceItem>.toSingleComposerTabItemList(destination: MutableList<ComposerTabItem>) {
    // An empty list adds nothing to destination.
    val firstItem = this.firstOrNull() ?: return
    val firstItemId = firstItem.uniqueId
    val isOpen = BeautyRepo.isOpen(firstItemId)
    // The tab's close state reflects only the first resource's id in BeautyRepo.
    val topItem = ComposerTabItem(
        firstItemId,
        firstItem.title,
        ComposerCloseItem(isSelected = isOpen),
        emptyList(),
    )
    val instances = mutableListOf<ComposerItem>()
    // The children of every resource are concatenated in list order. The resources themselves do
    // not become items.
    this.forEach {
        instances.addAll(
            it.subItems?.map { resource2ComposerItem(it as IEOResourceItem) } ?: emptyList(),
        )
    }
    topItem.items = instances

    destination.add(topItem)
}

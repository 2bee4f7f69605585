/*
 * Bundles a transition's name and path with its TransitionItem for selection events.
 */
package com.volcengine.effectone.editorui.transition

import com.volcengine.easyeditor.api.TransitionItem

data class UITransitionItem(
    val name: String,
    val path: String,
    val item: TransitionItem,
) {
}

/*
 * Groups composer items under a tab id with its own close entry; the list of items can be
 * replaced.
 */
package com.volcengine.effectone.recorderui.beauty.data

import androidx.annotation.Keep

@Keep
data class ComposerTabItem(
    val id: String,
    val title: String = "",
    val closeItem: ComposerCloseItem,
    var items: List<ComposerItem>,
)

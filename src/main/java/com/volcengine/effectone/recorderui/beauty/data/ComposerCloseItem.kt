/*
 * Holds only the mutable selected flag for a close entry.
 */
package com.volcengine.effectone.recorderui.beauty.data

import androidx.annotation.Keep

@Keep
data class ComposerCloseItem(var isSelected: Boolean)

/*
 * Parcelable value carrying a category's id, name and prob between Android components.
 */
package com.volcengine.ck.highlight.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HLCategory(
    val id: String,
    val name: String,
    val prob: Float
) : Parcelable

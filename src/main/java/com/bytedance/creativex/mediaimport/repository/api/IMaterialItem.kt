/*
 * A Parcelable media material with a path, size, dimensions, duration, type, format, date, source
 * and URI, plus a version number.
 */
package com.bytedance.creativex.mediaimport.repository.api

import android.net.Uri
import android.os.Parcelable

interface IMaterialItem : Parcelable {

    fun duplicate(version: Int): IMaterialItem

    val version: Int

    val path: String

    val size: Long

    /**
     * Width and height are mutable, while every other property here is read-only.
     */
    var width: Int

    var height: Int

    val duration: Long

    val type: MediaType

    val format: String?

    val date: Long

    val sourceType: MaterialSourceType

    val uri: Uri
}

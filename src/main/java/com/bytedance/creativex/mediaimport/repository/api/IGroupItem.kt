package com.bytedance.creativex.mediaimport.repository.api

import android.os.Parcelable

/**
 * A group of materials under one group key.
 */
interface IGroupItem : Parcelable {
    val name: String
    val id: String

    fun getMaterialList(): List<IMaterialItem>
}

package com.bytedance.creativex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * serialize to Parcel to clone self, and unlike copy with fun, clone will copy deeply.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> T.cloneFromParcel(): T {
    val parcel = Parcel.obtain()
    parcel.writeValue(this)
    // Rewind to 0 so readValue builds a separate instance from the written bytes.
    parcel.setDataPosition(0)
    val parcelable = parcel.readValue(javaClass.classLoader) as T
    parcel.recycle()
    return parcelable
}

/*
 * Gson-mapped fields of a video fragment, each bound to a snake_case JSON key. Because every
 * parameter has a default, Kotlin generates a no-argument constructor, so keys missing from the
 * JSON keep these defaults.
 */
package com.bytedance.ies.talnenor.cut_android

import com.google.gson.annotations.SerializedName

data class VideoFragment(

    @SerializedName("duration")
    val duration: Long = 0L,
    @SerializedName("material_id")
    val materialId: String = "",
    @SerializedName("video_width")
    val videoWidth: Int = 0,
    @SerializedName("video_height")
    val videoHeight: Int = 0,

    @SerializedName("relation_video_group")
    var relationVideoGroup: String = "",

    @Deprecated("using cartoon_type")
    @SerializedName("is_cartoon")
    var isCartoon: Boolean = false,

    @SerializedName("cartoon_type")
    var cartoonType: Int = 0,

    @SerializedName("gameplay_algorithm")
    var gamePlayAlgorithm: String = "",

    @SerializedName("volume")
    var volume: Float = 0F

)

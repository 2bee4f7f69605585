package com.bytedance.ies.talnenor.cut_android

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. cartoonType
 * replaces the deprecated isCartoon.
 */
data class VideoFragment(

    @b_2("duration")
    val duration: Long = 0L,
    @b_2("material_id")
    val materialId: String = "",
    @b_2("video_width")
    val videoWidth: Int = 0,
    @b_2("video_height")
    val videoHeight: Int = 0,

    @b_2("relation_video_group")
    var relationVideoGroup: String = "",

    @Deprecated("using cartoon_type")
    @b_2("is_cartoon")
    var isCartoon: Boolean = false,

    @b_2("cartoon_type")
    var cartoonType: Int = 0,

    @b_2("gameplay_algorithm")
    var gamePlayAlgorithm: String = "",

    @b_2("volume")
    var volume: Float = 0F

)

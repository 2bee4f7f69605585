package com.bytedance.creativex.mediaimport.repository.api

import com.bytedance.creativex.mediaimport.repository.R
import com.ss.android.ugc.tools.CukaieManifest

/**
 * The built-in categories, named from the app's strings.
 */
fun defaultAllMaterialCategory(): MaterialCategory =
    InternalMaterialCategory(categoryName(R.string.tools_media_category_all), BuiltInMaterialType.ALL)

fun defaultLocalVideoCategory(): MaterialCategory =
    InternalMaterialCategory(categoryName(R.string.tools_media_category_video), BuiltInMaterialType.VIDEO)

fun defaultLocalImageCategory(): MaterialCategory =
    InternalMaterialCategory(categoryName(R.string.tools_media_category_image), BuiltInMaterialType.IMAGE)

private fun categoryName(resId: Int): String = CukaieManifest.getAppContext().getString(resId)

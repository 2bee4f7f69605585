/*
 * Keyword and language pair mapped through Gson under the keys keyword and lang.
 */
package com.volcengine.effectone.editorui.sticker.text

import com.google.gson.annotations.SerializedName

data class TextWikiAnchor(
    @SerializedName("keyword")
    val keyword: String = "",
    @SerializedName("lang")
    val lang: String = ""
)

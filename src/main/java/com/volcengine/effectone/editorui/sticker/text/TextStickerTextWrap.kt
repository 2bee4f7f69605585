package com.volcengine.effectone.editorui.sticker.text

/**
 * One block of sticker text as the input panel keeps it: each line with the anchors that fall in
 * it, the whole text with all its anchors, where the cursor was and whether the block had focus.
 * A replace string is placeholder text that the user has not typed.
 */
data class TextStickerTextWrap(
    val strMap: Map<TextStickerString, List<InteractTextStructWrap>> = emptyMap(),
    val strPair: Pair<String, List<InteractTextStructWrap>> = Pair("", emptyList()),
    val selectionStart: Int = 0,
    val hasFocus: Boolean = false,
    val isReplaceString: Boolean = false
) {
    val text: String
        get() = strPair.first

    val anchorInfoList: List<AVCreateAnchorInfo>
        get() = strPair.second.map { it.struct }

    /** A block counts when it has text other than blanks. */
    fun isValid(): Boolean = text.trim().isNotEmpty()
}

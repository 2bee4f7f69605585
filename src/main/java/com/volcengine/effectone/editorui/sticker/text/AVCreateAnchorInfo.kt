package com.volcengine.effectone.editorui.sticker.text

/** An anchor (a linked word) inside sticker text; businessType tells its kind (see isNewsAnchor). */
data class AVCreateAnchorInfo(val businessType: Int = 0)

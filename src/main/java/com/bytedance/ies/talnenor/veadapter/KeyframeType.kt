package com.bytedance.ies.talnenor.veadapter

/** The kind of segment a keyframe belongs to, which decides the filters its values are read from. */
enum class KeyframeType { VIDEO, AUDIO, STICKER, TEXT, FILTER, ADJUST }

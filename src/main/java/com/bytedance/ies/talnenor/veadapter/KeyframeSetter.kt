package com.bytedance.ies.talnenor.veadapter

import com.ss.android.vesdk.VEEditor

/** Sets one filter's keyframe JSON at playHead; a keyframe with no property for that filter (null) fails with -1. */
internal fun setKeyframe(editor: VEEditor, filterIndex: Int, clipIndex: Int, playHead: Long, json: String?): Int =
    if (json == null) -1 else editor.setKeyFrameParam(filterIndex, clipIndex, playHead.toInt(), json)

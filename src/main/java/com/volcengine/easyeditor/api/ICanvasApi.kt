/*
 * Canvas settings: the pixel size, the aspect ratio as a float or a CanvasAspectRatio, the
 * original ratio, and the canvas color.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.volcengine.easyeditor.utils.CommitLevel

interface ICanvasApi {

    /**
     * Unlike the other setters here, setCanvasSize takes no commitLevel.
     */
    fun setCanvasSize(width: Int, height: Int)

    val canvasSize: PairIntInt

    fun setCanvasAspectRatio(aspectRatio: Float, commitLevel: CommitLevel = CommitLevel.DONE)

    fun setCanvasAspectRatio(
        aspectRatio: CanvasAspectRatio,
        commitLevel: CommitLevel = CommitLevel.DONE
    )

    val canvasAspectRatio: Float

    val originalCanvasAspectRatio: Float

    fun setCanvasColor(color: Int, commitLevel: CommitLevel = CommitLevel.DONE)
}

/*
 * Forwards filter runtime calls to the session's filter controller, which is looked up again on
 * each call. When no controller is available, each method returns a default instead of failing: 0
 * from updateMultiComposerNodes, 0f from getColorFilterIntensity, -1 from doLensOneKeyDetect and
 * updatePreMvp, and an empty VecInt from checkComposerNodeExclusion. Only doLensOneKeyDetect and
 * updatePreMvp run inside synchronized(session).
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEFilterRuntime
import com.bytedance.ies.nle.editor_jni.NLEFilterRuntimeController
import com.bytedance.ies.nle.editor_jni.VecFloat
import com.bytedance.ies.nle.editor_jni.VecInt
import com.bytedance.ies.nle.editor_jni.VecString
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLEFilterRuntimeImplPublic(
    session: NLEMediaSessionWrapper
) : NLERuntimeApiBaseImpl(session), INLEFilterRuntime {

    /**
     * A getter, not a cached value, so a controller that disappears from the session is seen on
     * the next call.
     */
    private val filterController: NLEFilterRuntimeController?
        get() = session.getFilterApi()

    override fun updateMultiComposerNodes(
        nodePaths: VecString?,
        nodeKeys: VecString?,
        nodeValues: VecFloat?,
        nleSlotUUID: String?
    ): Int {
        // Runs without the session lock; the four vectors and slot id are passed unchanged.
        return filterController?.updateMultiComposerNodes(
            nodePaths,
            nodeKeys,
            nodeValues,
            nleSlotUUID
        ) ?: 0
    }

    /**
     * A missing controller reads as intensity 0f.
     */
    override fun getColorFilterIntensity(filterPath: String?): Float {
        return filterController?.getColorFilterIntensity(filterPath) ?: 0f
    }

    override fun doLensOneKeyDetect(): Int {
        return synchronized(session) {
            filterController?.doLensOneKeyDetect() ?: -1
        }
    }

    override fun updatePreMvp(
        nleSlotUUID: String?,
        posXInCanvas: Double,
        posYInCanvas: Double,
        rotation: Double,
        scale: Double,
        widthHeightRatio: Double
    ): Int {
        return synchronized(session) {
            filterController?.updatePreMvp(nleSlotUUID, posXInCanvas, posYInCanvas, rotation, scale, widthHeightRatio) ?: -1
        }
    }

    override fun checkComposerNodeExclusion(
        newNodePath: String?,
        oldNodePath: String?,
        nodeKey: String?
    ): VecInt {
        // A missing controller gives a new empty VecInt, never null.
        return filterController?.checkComposerNodeExclusion(newNodePath, oldNodePath, nodeKey)
            ?: VecInt()
    }
}

/*
 * Adapts the brush runtime interface onto the session's brush controller. Every call reads the
 * controller from the session and forwards its arguments unchanged. When there is no controller,
 * each method returns a fixed fallback instead of failing: -1 for Int results, true for
 * is2DBrushEmpty, and a new NLEBrushStickerState for the sticker state query. The two save methods
 * also wrap the caller's INLEBrushSaveCallback in an NLEBrushSaveCallbackWrapper. That wrapper is
 * held in one shared field, so the latest save replaces the wrapper of any earlier one.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEBrushRuntime
import com.bytedance.ies.nle.editor_jni.INLEBrushSaveCallback
import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLEBrushRuntimeController
import com.bytedance.ies.nle.editor_jni.NLEBrushSaveCallbackWrapper
import com.bytedance.ies.nle.editor_jni.NLEBrushStickerState
import com.bytedance.ies.nle.editor_jni.NLEGestureType
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl
import com.bytedance.ies.nleeditor.NLE

class NLEBrushRuntimeImplPublic(session: NLEMediaSessionWrapper): NLERuntimeApiBaseImpl(session), INLEBrushRuntime {
    /**
     * Holds the wrapper passed to the controller by the latest save call. Because it lives in a
     * field, this instance keeps a reference to it after the save call returns, until the next
     * save clears or replaces it.
     */
    private var saveStickerCallbackWrapper: NLEBrushSaveCallbackWrapper? = null

    /**
     * This getter has no backing field, so each access asks the session again. Each method copies
     * the result into a local once, so its null check and its call use the same controller.
     */
    private val brushRuntimeController: NLEBrushRuntimeController?
        get() = session.getBrushApi()

    override fun begin2DBrush(): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.begin2DBrush()
        } else {
            -1
        }
    }

    override fun end2DBrush(brushImagePath: String?): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.end2DBrush(brushImagePath)
        } else {
            -1
        }
    }

    override fun get2DBrushStrokeCount(): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.get2DBrushStrokeCount()
        } else {
            -1
        }
    }

    override fun getBrushStickerOutState(
        nleSlotUUId: String?, getCacheSize: Boolean
    ): NLEBrushStickerState {
        val controller = brushRuntimeController
        return if (controller != null) {
            // A controller that answers null counts the same as a missing controller: the caller
            // always gets a default-constructed state, never null.
            controller.getBrushStickerOutState(nleSlotUUId, getCacheSize) ?: NLEBrushStickerState()
        } else {
            NLEBrushStickerState()
        }
    }

    override fun is2DBrushEmpty(): Boolean {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.is2DBrushEmpty()
        } else {
            // With no controller there is nothing drawn, so the brush is reported as empty rather
            // than signalling an error code.
            true
        }
    }

    override fun processPanEvent(
        x: Float, y: Float, deltaX: Float, deltaY: Float, factor: Float
    ): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.processPanEvent(x, y, deltaX, deltaY, factor)
        } else {
            -1
        }
    }

    /**
     * Touch down, pan and touch up are forwarded separately. This class keeps no gesture state
     * between them, so it does not enforce their order.
     */
    override fun processTouchDownEvent(
        x: Float, y: Float, gestureType: NLEGestureType?
    ): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.processTouchDownEvent(x, y, gestureType)
        } else {
            -1
        }
    }

    override fun processTouchUpEvent(
        x: Float, y: Float, gestureType: NLEGestureType?
    ): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.processTouchUpEvent(x, y, gestureType)
        } else {
            -1
        }
    }

    override fun saveBrushStickerContext(
        nleSlotUUId: String?, draftPath: String?, saveCallback: INLEBrushSaveCallback?
    ): Int {
        val controller = brushRuntimeController
        if (controller != null) {
            // -2 signals missing arguments, -1 a missing controller
            if (nleSlotUUId == null || draftPath == null) {
                // This check only runs when a controller exists. Without a controller the method
                // returns -1 even if both arguments are null.
                NLE.logger?.onLog(LogLevel.LEVEL_ERROR, "saveBrushStickerContext fail: uuid or draftPath is null")
                return -2
            }
            // Cleared first so that a call without a callback passes null to the controller, not
            // the wrapper left over from an earlier save.
            saveStickerCallbackWrapper = null
            if (saveCallback != null) {
                // The adapter forwards the controller's onDone path and success flag to the
                // caller's callback unchanged.
                saveStickerCallbackWrapper = object : NLEBrushSaveCallbackWrapper() {
                    override fun onDone(path: String?, success: Boolean) {
                        saveCallback.onDone(path, success)
                    }
                }
            }
            return controller.saveBrushStickerContext(
                nleSlotUUId,
                draftPath,
                saveStickerCallbackWrapper
            )
        }
        return -1
    }

    override fun saveStickerBrushToPng(
        nleSlotUUId: String?, path: String?, saveCallback: INLEBrushSaveCallback?
    ): Int {
        val controller = brushRuntimeController
        if (controller != null) {
            // Unlike saveBrushStickerContext, nleSlotUUId and path are not checked here, so nulls
            // go straight to the controller. It shares the same field, so a PNG save replaces the
            // wrapper held for an earlier context save.
            saveStickerCallbackWrapper = null
            if (saveCallback != null) {
                saveStickerCallbackWrapper = object : NLEBrushSaveCallbackWrapper() {
                    override fun onDone(path: String?, success: Boolean) {
                        saveCallback.onDone(path, success)
                    }
                }
            }
            return controller.saveStickerBrushToPng(nleSlotUUId, path, saveStickerCallbackWrapper)
        }
        return -1
    }

    /**
     * Alpha, color and size are passed through without range checks, so any limits on them are
     * whatever the controller enforces.
     */
    override fun set2DBrushCanvasAlpha(alpha: Float): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.set2DBrushCanvasAlpha(alpha)
        } else {
            -1
        }
    }

    override fun set2DBrushColor(color: Int): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.set2DBrushColor(color)
        } else {
            -1
        }
    }

    override fun set2DBrushSize(size: Float): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.set2DBrushSize(size)
        } else {
            -1
        }
    }

    /**
     * No stroke history is kept here. Undo and get2DBrushStrokeCount both depend entirely on the
     * controller's own state.
     */
    override fun undo2DBrush(): Int {
        val controller = brushRuntimeController
        return if (controller != null) {
            controller.undo2DBrush()
        } else {
            -1
        }
    }
}

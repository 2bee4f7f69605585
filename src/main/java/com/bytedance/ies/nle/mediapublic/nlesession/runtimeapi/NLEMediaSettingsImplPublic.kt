/*
 * Forwards media-engine settings to the session's settings controller, looking the controller up
 * again on every call. Methods that return Int report -1 when no controller is available; the rest
 * just skip the call. Some setters hold the session's monitor while they run, so they cannot
 * interleave with other code locking the same object. The rest of the methods call through without
 * taking that lock.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEMediaSettings
import com.bytedance.ies.nle.editor_jni.NLEMediaSettingsController
import com.bytedance.ies.nle.editor_jni.NLEResFillMode
import com.bytedance.ies.nle.editor_jni.NLEResizeAlgorithm
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLEMediaSettingsImplPublic(session: NLEMediaSessionWrapper) :
    NLERuntimeApiBaseImpl(session), INLEMediaSettings {
    /**
     * This getter runs on each access, unlike the matting runtime's cached lazy lookup, so a
     * controller that appears or changes on the session is seen by the next call.
     */
    private val settingsController: NLEMediaSettingsController?
        get() = session.getMediaSettingApi()

    override fun delete() {
        settingsController?.delete()
    }

    /**
     * The -1 is this class's own result for a missing controller. It is returned without the
     * session lock, unlike enableEffectSegment.
     */
    override fun enableEffect(enable: Boolean): Int {
        return settingsController?.enableEffect(enable) ?: -1
    }

    /**
     * With an expression body, the value of the synchronized block is the method's return value.
     * Both the controller lookup and the -1 fallback are computed while the session monitor is
     * held.
     */
    override fun enableEffectSegment(enable: Boolean): Int = synchronized(session) {
        settingsController?.enableEffectSegment(enable) ?: -1
    }

    override fun enableHighSpeedForSingle(enable: Boolean) {
        settingsController?.enableHighSpeedForSingle(enable)
    }

    override fun enableImageEditor(enable: Boolean) {
        settingsController?.enableImageEditor(enable)
    }

    override fun enableSimpleProcessor(enable: Boolean) {
        synchronized(session) {
            settingsController?.enableSimpleProcessor(enable)
        }
    }

    override fun setAutoPrepare(autoPrepare: Boolean) {
        synchronized(session) {
            settingsController?.setAutoPrepare(autoPrepare)
        }
    }

    /**
     * The -1 comes only from the elvis operator when no controller is found. Any code the
     * controller itself returns is passed through unchanged.
     */
    override fun setDestroyVersion(old: Boolean): Int {
        return settingsController?.setDestroyVersion(old) ?: -1
    }

    override fun setDldEnabled(enable: Boolean) {
        synchronized(session) {
            settingsController?.setDldEnabled(enable)
        }
    }

    override fun setDldThrVal(value: Int) {
        synchronized(session) {
            settingsController?.setDldThrVal(value)
        }
    }

    override fun setDleEnabled(enable: Boolean) {
        synchronized(session) {
            settingsController?.setDleEnabled(enable)
        }
    }

    override fun setDleEnabledPreview(enable: Boolean) {
        synchronized(session) {
            settingsController?.setDleEnabledPreview(enable)
        }
    }

    /**
     * The three drop-frame arguments are passed through in order, and the lock is held for the
     * whole call. For example, with no controller the method returns -1 and the arguments are
     * never used.
     */
    override fun setDropFrameParam(
        bSetDropFramePara: Boolean,
        delayTimeThreshold: Long,
        maxDropFrameCount: Int
    ): Int = synchronized(session) {
        settingsController?.setDropFrameParam(
            bSetDropFramePara,
            delayTimeThreshold,
            maxDropFrameCount
        ) ?: -1
    }

    override fun setForceDetectForFirstFrameByClip(value: Boolean) {
        settingsController?.setForceDetectForFirstFrameByClip(value)
    }

    override fun setImageResizeInfo(
        width: Int,
        height: Int,
        resFillMode: NLEResFillMode?,
        resizeAlgro: NLEResizeAlgorithm?
    ) {
        // The nullable fill mode and resize algorithm are handed on as they are; this method
        // applies no defaults.
        synchronized(session) {
            settingsController?.setImageResizeInfo(
                width,
                height,
                resFillMode,
                resizeAlgro
            )
        }
    }

    override fun setLoopPlay(loop: Boolean) {
        settingsController?.setLoopPlay(loop)
    }

    override fun setPageMode(mode: Int) {
        synchronized(session) {
            settingsController?.setPageMode(mode)
        }
    }

    override fun setPreviewFps(fps: Int): Int {
        return settingsController?.setPreviewFps(fps) ?: -1
    }

    /**
     * The ratio reaches the controller unchecked, and the result falls back to -1 inside the lock.
     */
    override fun setSrcMaxHWRatio(ratio: Float): Int = synchronized(session) {
        settingsController?.setSrcMaxHWRatio(ratio) ?: -1
    }

    override fun setSurfaceReDraw(enable: Boolean) {
        synchronized(session) {
            settingsController?.setSurfaceReDraw(enable)
        }
    }

    /**
     * This overload adds the dynamic-adjust flag. Like the single-argument version, it takes no
     * lock and yields -1 without a controller.
     */
    override fun setPreviewFps(fps: Int, isDynamicAdjust: Boolean): Int {
        return settingsController?.setPreviewFps(fps, isDynamicAdjust) ?: -1
    }
}

/*
 * Adapts the session's exporter controller to the exporter interface and turns native compile
 * messages into calls on a compile listener. Every compile method returns false while the session
 * is destroying; otherwise it may store a listener and then calls the controller, mostly inside
 * synchronized(session). The first compile that passes a listener creates one NLEMediaJNIClient,
 * attaches it to the player API's messages, and installs a single message listener on it. That
 * listener reads the shared internalCompileListener each time a message arrives and posts the call
 * to asyncHandler. delete releases the handler, deletes the exporter controller and clears the
 * client's listeners.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import android.graphics.Bitmap
import com.bytedance.ies.nle.editor_jni.INLEExporter
import com.bytedance.ies.nle.editor_jni.INLEGetCompilerFirstFrameCallback
import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.KeyframeType
import com.bytedance.ies.nle.editor_jni.NLEAndroidGetCompilerFirstFrameCallbackWrapper
import com.bytedance.ies.nle.editor_jni.NLEAudioCompileEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLECompileResult
import com.bytedance.ies.nle.editor_jni.NLEExporterController
import com.bytedance.ies.nle.editor_jni.NLEGetCompileVideoFramesType
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.VecString
import com.bytedance.ies.nle.mediapublic.NLEMediaJNIClient
import com.bytedance.ies.nle.mediapublic.NLEVEMessageListener
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl
import java.math.BigInteger

class NLEExporterImplPublic(
    session: NLEMediaSessionWrapper,
    private val mediaConfig: NLEMediaConfig
) : NLERuntimeApiBaseImpl(session), INLEExporter {

    /**
     * Created at most once, by ensureCallback, and reused for every later compile; it holds the
     * info listener installed below.
     */
    private var nleCallbackClient: NLEMediaJNIClient? = null

    /**
     * Receives compile callbacks; each compile that passes a non-null listener replaces it, and a
     * finish message (4103) clears it.
     */
    internal var internalCompileListener: INLEListenerCompile? = null
    /**
     * Non-null once a message listener has been installed, which stops innerSetInfoListener from
     * adding a second one.
     */
    private var infoListener: NLEVEMessageListener? = null

    /**
     * Returns early once a client exists. If getPlayerApi() returns null, the client is still
     * stored but not attached, and later calls do not attach it.
     */
    private fun ensureCallback() {
        if (nleCallbackClient != null) {
            return
        }
        nleCallbackClient =
            NLEMediaJNIClient(mediaConfig.enableCatchExceptionInCallback).also {
                session.getPlayerApi()?.addMessageListener(it)
            }
    }

    /**
     * Looked up on every access, so it can become null between calls; each caller then falls back
     * to a default value.
     */
    private val exportController: NLEExporterController?
        get() = session.getExporterApi()

    // ======== compile fun ========
    @Synchronized
    private fun innerSetInfoListener() {
        // The method is @Synchronized on this object, so two threads cannot both pass this null
        // check and install two listeners.
        if (infoListener != null) {
            return
        }
        ensureCallback()
        val listener = object : NLEVEMessageListener {
            override fun onInfoCallback(code: Int, type: Long, value: Float, data: String?) {
                when (code) {
                    // compile finished (negative type carries the error code)
                    4103 -> {
                        // The listener is captured when the message arrives, so a listener set
                        // before the posted block runs is not the one notified.
                        internalCompileListener?.also { l ->
                            asyncHandler.post {
                                // Cleared before notifying unless another listener was set
                                // meanwhile, so a listener that starts a new compile from
                                // onCompileDone or onCompileError keeps the listener it just set.
                                if (internalCompileListener === l) {
                                    internalCompileListener = null
                                }
                                // A negative type is passed as both code and type. For example,
                                // type -3 gives onCompileError(-3, -3, 0f, data), with "" when
                                // data is null.
                                if (type < 0) {
                                    l.onCompileError(type.toInt(), type.toInt(), 0f, data ?: "")
                                } else {
                                    l.onCompileDone()
                                }
                            }
                        }
                    }

                    // compile progress
                    4105 -> {
                        // Progress does not clear the stored listener, so every 4105 message
                        // reaches the current listener.
                        internalCompileListener?.also { l ->
                            asyncHandler.post {
                                l.onCompileProgress(value);
                            }
                        }
                    }
                }
            }

            override fun onErrorCallback(code: Int, type: Int, value: Float, data: String) {
                // Native errors pass through unchanged and, unlike code 4103, leave
                // internalCompileListener set.
                internalCompileListener?.also { l ->
                    asyncHandler.post {
                        l.onCompileError(code, type, value, data)
                    }
                }
            }

            // Keyframe messages are ignored.
            override fun onKeyFrameProcess(
                uuid: String?,
                actionInMs: Long,
                data: String?,
                type: KeyframeType?
            ) {

            }
        }
        nleCallbackClient?.apply {
            addMessageListener(listener)
        }
        infoListener = listener
    }

    /**
     * A null listener changes nothing, so the previously stored listener keeps receiving
     * callbacks.
     */
    private fun setCompileListener(l: INLEListenerCompile?) =
        l?.let {
            internalCompileListener = it
            innerSetInfoListener()
        }

    /**
     * Unlike the other compile overloads, this overload does not take the session lock around the
     * controller call.
     */
    override fun compile(
        outPath: String?,
        vSettings: NLEVideoEncodeSettings?,
        l: INLEListenerCompile?
    ): Boolean {
        if (session.getIsDestroying()) {
            return false
        }
        setCompileListener(l)

        // If the controller is missing, this returns false but the listener just stored stays in
        // place.
        return exportController?.compile(outPath, vSettings) ?: false
    }

    /**
     * This overload stores no listener, so messages go to whatever listener an earlier compile
     * left.
     */
    override fun compile(
        outPath: String?,
        audioOutPath: String?,
        videoSettings: NLEVideoEncodeSettings?
    ): Boolean {
        if (session.getIsDestroying()) {
            return false
        }
        return synchronized(session) {
            exportController?.compile(outPath, audioOutPath, videoSettings) ?: false
        }
    }

    override fun compile(outPath: String?, vSettings: NLEVideoEncodeSettings?): Boolean {
        if (session.getIsDestroying()) {
            return false
        }
        return synchronized(session) {
            exportController?.compile(outPath, vSettings) ?: false
        }
    }

    override fun compile(
        outVideoPath: String?,
        outAudioPath: String?,
        vSettings: NLEVideoEncodeSettings?,
        l: INLEListenerCompile?
    ): Boolean {
        if (session.getIsDestroying()) {
            return false
        }
        setCompileListener(l)
        return synchronized(session) {
            exportController?.compile(outVideoPath, outAudioPath, vSettings) ?: false
        }
    }

    override fun compileOnlyAudio(
        outPath: String?,
        aSettings: NLEAudioCompileEncodeSettings?,
        l: INLEListenerCompile?
    ): Boolean {
        if (session.getIsDestroying()) {
            return false
        }
        setCompileListener(l)
        return synchronized(session) {
            exportController?.compileOnlyAudio(outPath, aSettings) ?: false
        }
    }

    /**
     * Returns -1 when there is no exporter controller.
     */
    override fun cancelCompile(): Int {
        return synchronized(session) {
            exportController?.cancelCompile() ?: -1
        }
    }

    override fun pauseCompile() {
        synchronized(session) {
            exportController?.pauseCompile()
        }
    }

    override fun resumeCompile() {
        synchronized(session) {
            exportController?.resumeCompile()
        }
    }

    override fun getCompileResult(): NLECompileResult? {
        return synchronized(session) {
            exportController?.getCompileResult()
        }
    }

    /**
     * Reads without the session lock and returns an empty string when there is no controller.
     */
    override fun getAudioMatrixResult(): String {
        return exportController?.audioMatrixResult ?: ""
    }

    /**
     * A new empty VecString is returned when there is no controller.
     */
    override fun getDenoiseSnrResults(): VecString {
        return exportController?.denoiseSnrResults ?: VecString()
    }

    override fun destroyCompiler(): Int {
        return synchronized(session) {
            exportController?.destroyCompiler() ?: -1
        }
    }

    override fun setCompileDumpFilePath(path: String?) {
        synchronized(session) {
            exportController?.setCompileDumpFilePath(path)
        }
    }

    /**
     * Not locked; returns -1 when there is no controller.
     */
    override fun isWatermarkCompileEncode(): Int {
        return exportController?.isWatermarkCompileEncode() ?: -1
    }

    override fun isEnableRemuxVideo(vSettings: NLEVideoEncodeSettings?): Boolean {
        return synchronized(session) {
            exportController?.isEnableRemuxVideo(vSettings) ?: false
        }
    }

    /**
     * A null setting returns -1 without taking the lock.
     */
    override fun getRemuxErrorCode(setting: NLEVideoEncodeSettings?): Int {
        return setting?.let {
            synchronized(session) {
                exportController?.getRemuxErrorCode(setting) ?: -1
            }
        } ?: -1
    }

    /**
     * Runs without the session lock. Does nothing, and never calls the listener, when there is no
     * exporter controller.
     */
    override fun getCompileFirstFrame(
        w: Int,
        h: Int,
        bmp: Bitmap?,
        type: NLEGetCompileVideoFramesType?,
        listener: INLEGetCompilerFirstFrameCallback?
    ) {
        exportController?.let {
            val callbackWrapper =
                object : NLEAndroidGetCompilerFirstFrameCallbackWrapper() {
                    override fun onCompileFirstFrameGetFrameCalled(
                        ret: Int,
                        bmpData: ByteArray?,
                        w: Int,
                        h: Int,
                        pts: BigInteger
                    ): Int {
                        // pts is narrowed with BigInteger.toInt(), which keeps only the low 32
                        // bits. A null listener makes the callback return -1.
                        return listener?.getCompileFirstFrameCallback(
                            ret,
                            bmpData,
                            w,
                            h,
                            pts.toInt()
                        ) ?: -1
                    }
                }
            it.getCompileFirstFrameForAndroid(w, h, bmp, type, callbackWrapper)
            // The wrapper is released as soon as the controller call returns.
            callbackWrapper.delete()
        }
    }

    /**
     * Neither internalCompileListener nor infoListener is reset, so a later compile on this object
     * will not reinstall a message listener.
     */
    override fun delete() {
        releaseAsyncHandler()
        session.getExporterApi()?.delete()
        nleCallbackClient?.clearListener()
    }
}

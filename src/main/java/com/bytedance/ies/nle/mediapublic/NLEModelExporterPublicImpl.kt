/*
 * Exports an NLEModel to a file by loading it into a lazily created media session and starting
 * that session's compile. setCompileListener stores the outer exporter listener and builds, once,
 * an inner compile listener that relays done, error and progress events to it. exportModel hands
 * that inner listener to compile, and it stays null until setCompileListener has run.
 */
package com.bytedance.ies.nle.mediapublic

import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.INLEModelExporter
import com.bytedance.ies.nle.editor_jni.INLEModelExporterListener
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic

class NLEModelExporterPublicImpl : INLEModelExporter {

    /**
     * Read by the relay at callback time, so replacing it redirects events without rebuilding the
     * relay.
     */
    private var modelExporterListener: INLEModelExporterListener? = null
    private var compileListener: INLEListenerCompile? = null

    // Session without a surface; the editor argument keeps its default.
    private val mediaSession: NLEMediaSessionPublic by lazy {
        NLEMediaSessionPublic.create(NLEMediaConfig(), null)
    }

    override fun exportModel(nleModel: NLEModel?,
                             outFilePath: String?,
                             settings: NLEVideoEncodeSettings?,
                             outputAudio: String?): Int {
        mediaSession.setDataSource(nleModel)
        mediaSession.getExporterApi().compile(outFilePath, settings, compileListener)
        // Returns 0 whatever the compile does; results arrive only through the listener.
        return 0
    }

    override fun setCompileListener(listener: INLEModelExporterListener?): Int {
        modelExporterListener = listener
        innerSetCompileListener()
        return 0
    }

    private fun innerSetCompileListener() {
        // Built once; later calls only swap modelExporterListener.
        if (compileListener == null) {
            compileListener = object: INLEListenerCompile {
                override fun onCompileDone() {
                    // The done event reaches the outer listener with a null argument.
                    modelExporterListener?.onCompileDone(null)
                }

                override fun onCompileError(error: Int, ext: Int, value: Float, msg: String?) {
                    modelExporterListener?.onCompileError(error, ext, value, msg)
                }

                override fun onCompileProgress(progress: Float) {
                    modelExporterListener?.onCompileProgress(progress)
                }

            }
        }
    }

    override fun cancelExport(): Int {
        return 0
    }

}

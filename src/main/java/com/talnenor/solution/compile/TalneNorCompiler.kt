/*
 * Exports an edited NLEEditor model to a video file through a lazily created
 * NLEMediaSessionPublic. compileOriginal creates the session on first use and commits the editor.
 * It then builds encode settings, either from 1080p defaults or from a CompileParam, with width
 * and height oriented to match the source, and forwards compile callbacks to a CompileListener.
 * cancelCompile stops the export and deletes the last output path. release tears down the
 * session's parts and clears the field, so a later compile builds a new session.
 */
package com.talnenor.solution.compile

import android.content.Context
import com.bytedance.ies.talnenor.veadapter.CompileListener
import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.NLEWatermarkParam
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.talnenor.solution.player.video.NLEConfigBuilder
import com.talnenor.solution.tob.LicenseManager
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.vesdk.VEVideoEncodeSettings
import java.io.File

class TalneNorCompiler(private val workSpace: String, private val context: Context) {
    /**
     * Created by initialize on the first compile and cleared by release; compile, cancel and
     * release all act through this one session.
     */
    private var compileNLESession: NLEMediaSessionPublic? = null

    /**
     * Output path of the most recent compileOriginal call; it stays empty until one runs, and
     * cancelCompile deletes the file at this path.
     */
    private var compileVideo = ""

    private fun getDefaultCompileParam(videoResolution: PairIntInt): VEVideoEncodeSettings {
        val videoSize = CompileHelper.getExportVideoSize(ExportResolution.Presets.V_1080P.width, ExportResolution.Presets.V_1080P.height,
                videoResolution.first, videoResolution.second, "original")

        return VEVideoEncodeSettings.Builder(2)
                .setFps(CompileHelper.fps)
                .setBps(CompileHelper.calculatorBps(videoSize.width, videoSize.height))
                .setGopSize(CompileHelper.gopSize)
                .setSupportHwEnc(CompileHelper.hwEncoder)
                .setVideoRes(videoSize.width, videoSize.height)
                .build()
    }

    private fun initialize(nleEditor: NLEEditor) {
        if (compileNLESession == null) {
            compileNLESession = NLEMediaSessionPublic.create(NLEConfigBuilder.buildGeneralConfig(workSpace), null, nleEditor)
        }

        // The license buffer info is applied only when LicenseManager returns it; otherwise just
        // an error is logged and setup continues.
        val bufferInfo = LicenseManager.getTalneNorVEBufferInfo()
        if (bufferInfo != null) {
            compileNLESession?.initVeBufferAuth(context, context.packageName, bufferInfo)
        } else {
            LogUtil.e("TalneNorCompiler", "LicenseManager.getBufferinfo failed")
        }

        compileNLESession?.mediaSettingApi?.enableEffectSegment(true)
    }

    fun cancelCompile() {
        compileNLESession?.exporterApi?.cancelCompile()
        // With no compile started yet the path is empty, so only the exporter cancel is attempted
        // and no file is touched.
        if (compileVideo.isNotEmpty()) {
            val file = File(compileVideo)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun compileOriginal(
            nleEditor: NLEEditor,
            outFilePath: String,
            compileParam: CompileParam?,
            videoResolution: PairIntInt,
            watermark: NLEWatermarkParam? = null,
            listener: CompileListener
    ) {
        // The session is built once and reused, so the nleEditor passed here only reaches session
        // creation on the first call after construction or release.
        if (compileNLESession == null) {
            initialize(nleEditor)
        }
        compileVideo = outFilePath
        // The commit runs before setDataSource, so the session receives the editor's model as it
        // stands after the commit.
        nleEditor.commit()
        compileNLESession?.setDataSource(nleEditor.model)

        // Without a CompileParam the output uses the 1080p preset size, CompileHelper's fps, gop
        // size and encoder flag, and a bitrate computed from that size. With one, every encode
        // value comes from the param.
        val videoEncodeSettings = if (compileParam == null) {
            var compileWidth = ExportResolution.Presets.V_1080P.width
            var compileHeight = ExportResolution.Presets.V_1080P.height
            // Portrait source: swap the output dimensions
            if (videoResolution.first < videoResolution.second) {
                compileWidth = ExportResolution.Presets.V_1080P.height
                compileHeight = ExportResolution.Presets.V_1080P.width
            }

            val compileSize = CompileSize(compileWidth, compileHeight)
            NLEVideoEncodeSettings().apply {
                setFps(CompileHelper.fps)
                setBps(CompileHelper.calculatorBps(compileSize.width, compileSize.height))
                setGopSize(CompileHelper.gopSize)
                setSoftwareDecode(true)
                setIsSupportHWEncoder(CompileHelper.hwEncoder)
                setOutputSize(PairIntInt(compileSize.width, compileSize.height))

                // The watermark size is set from the already-oriented output size, so it matches
                // the final frame dimensions.
                watermark?.let {
                    setWatermarkSize(PairIntInt(compileSize.width, compileSize.height))
                    setMWatermarkParam(it)
                }
            }
        } else {
            var compileWidth = compileParam.resolution.width
            var compileHeight = compileParam.resolution.height
            // Portrait source: swap the output dimensions
            if (videoResolution.first < videoResolution.second) {
                compileWidth = compileParam.resolution.height
                compileHeight = compileParam.resolution.width
            }

            val compileSize = CompileSize(compileWidth, compileHeight)
            LogUtil.i("TalneNorCompiler", "compileinfo compileParam: $compileParam, width: ${compileSize.width}, height: ${compileSize.height}")
            NLEVideoEncodeSettings().apply {
                setFps(compileParam.fps)
                setBps(compileParam.bps)
                setGopSize(compileParam.gopSize)
                setSoftwareDecode(compileParam.useSoftwareDecode)
                setIsSupportHWEncoder(compileParam.supportHwEncoder)
                setOutputSize(PairIntInt(compileSize.width, compileSize.height))
                setSwMaxrate(compileParam.swMaxRate)
                setSwCRF(compileParam.swCRF)
                setBitrateMode(compileParam.bitrateMode)

                watermark?.let {
                    setWatermarkSize(PairIntInt(compileSize.width, compileSize.height))
                    setMWatermarkParam(it)
                }
            }
        }

        // If the session is null this whole call is skipped through the safe call, and the
        // listener receives no callback at all.
        compileNLESession?.exporterApi?.compile(outFilePath, videoEncodeSettings, object :
            INLEListenerCompile {
            override fun onCompileProgress(progress: Float) {
                listener.onCompileProgress(progress)
            }

            override fun onCompileDone() {
                LogUtil.i("TalneNorCompiler", "onCompileDone outFilePath: $outFilePath")
                listener.onCompileDone()
            }

            override fun onCompileError(errorCode: Int, subCode: Int, progress: Float, message: String?) {
                LogUtil.e("TalneNorCompiler", "onCompileError msg=$message")
                listener.onCompileError(errorCode, subCode, progress, message)
            }
        })
    }

    fun release() {
        LogUtil.i("TalneNorCompiler", "release")
        // The data source, player and exporter are freed before the session itself. The field is
        // cleared only inside the not-yet-deleted branch.
        compileNLESession?.apply {
            if (!hasDelete()) {
                dataSource?.delete()
                playerApi?.destroy()
                playerApi?.delete()
                exporterApi?.destroyCompiler()
                exporterApi?.delete()
                delete()
                compileNLESession = null
            }
        }
    }

}

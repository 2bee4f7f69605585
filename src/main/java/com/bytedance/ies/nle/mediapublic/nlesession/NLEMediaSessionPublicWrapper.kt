/*
 * Builds the native media session, plus a player and runtime objects around it, each lazily on
 * first access, all sharing one NLEMediaSessionWrapper and one config object. Model changes go to
 * that session, locked or not depending on a config flag. Editor changes reach the two objects
 * that took the editor.
 */
package com.bytedance.ies.nle.mediapublic.nlesession

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEMediaConfig
import com.bytedance.ies.nle.editor_jni.NLEMediaSession
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.mediapublic.NLEPlayerPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEBrushRuntimeImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEEffectRuntimeImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEExporterImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEFilterRuntimeImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEMVInfoImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEMattingRuntimeImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEMediaRuntimeImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEMediaSettingsImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEMetricsRuntimeImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLERhythmPointRuntimeImplPublic
import com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi.NLEStickerRunTimeImlPublic

class NLEMediaSessionPublicWrapper constructor(
    val mediaConfig: NLEMediaConfig,
    editor: NLEEditor?
) {

    /**
     * Every property below uses this one, so reading any of them first creates the native session.
     */
    val publicSession by lazy { NLEMediaSessionWrapper(NLEMediaSession(mediaConfig)) }

    val player by lazy { NLEPlayerPublic(publicSession, mediaConfig, editor) }

    /**
     * Reading this also builds player, since it is passed in.
     */
    val mediaRuntimeImpl by lazy { NLEMediaRuntimeImplPublic(publicSession, mediaConfig, player) }

    val mediaSettingsImpl by lazy { NLEMediaSettingsImplPublic(publicSession) }

    val filterImpl by lazy { NLEFilterRuntimeImplPublic(publicSession) }

    val mvImpl by lazy { NLEMVInfoImplPublic(publicSession) }

    val exporterImpl by lazy { NLEExporterImplPublic(publicSession, mediaConfig) }

    val algorithmImpl by lazy { NLERhythmPointRuntimeImplPublic(publicSession, editor) }

    val stickerImpl by lazy { NLEStickerRunTimeImlPublic(publicSession) }

    val brushImpl by lazy { NLEBrushRuntimeImplPublic(publicSession) }

    val effectImpl by lazy { NLEEffectRuntimeImplPublic(publicSession) }

    val metricsImpl by lazy { NLEMetricsRuntimeImplPublic(publicSession) }

    val mattingImpl by lazy { NLEMattingRuntimeImplPublic(publicSession) }

    fun setNLEModel(model: NLEModel?) {
        // takeIf gives null when the flag is false, so the elvis branch sets the source unlocked.
        // When true, the call is synchronized on publicSession and waits on any other block
        // locking that instance.
        mediaConfig.enableSetdataSourceAndGetDurationLock.takeIf { it }?.let {
            synchronized(publicSession) {
                publicSession.setDataSource(model)
            }
        } ?: run {
            publicSession.setDataSource(model)
        }
    }

    /**
     *
     * 内部方法，更新NLEEditor
     *
     * @param editor 更新的nle editor
     */
    internal fun updateNLEEditor(editor: NLEEditor?) {
        // These two calls build player and algorithmImpl if needed, so neither is created later
        // with the older editor held by its lazy initializer.
        player.updateNLEEditor(editor)
        algorithmImpl.updateNLEEditor(editor)
    }

}

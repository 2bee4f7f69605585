/*
 * Backs a video crop screen. It builds the editor around an optional SurfaceView, forwards
 * playback and export calls to the editor's player and export APIs, grabs the frame at the
 * playhead as a Bitmap, and restores a saved draft by id. initEditorManager must run before any
 * member that reads the lateinit editorManager, or that read throws. Lifecycle callbacks drive
 * playback: resume restarts a paused or stopped player when resumePlay is set, pause and stop halt
 * it, and destroy releases the editor and cancels the draft controller.
 */
package com.volcengine.effectone.editorui.crop

import android.graphics.Bitmap
import android.view.SurfaceView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.api.IPlayerApi
import com.volcengine.easyeditor.data.DefaultVideoEncodeSettings
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.config.EditorCropConfig
import com.volcengine.effectone.editorui.draft.controller.impl.DefaultDraftController
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.runOnUiThread
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

import java.nio.ByteBuffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditorVideoCropViewModel(activity: FragmentActivity) : BaseViewModel(activity){

    companion object {

        const val TAG = "EditorCropViewModel"

        /** saveVideoFrame's frame callback: hands the grabbed frame (or the failure) to saveAction on the UI thread. */
        @JvmStatic
        fun onVideoFrame(saveAction: (isStart: Boolean, bitmap: Bitmap?) -> Unit, data: ByteArray?, width: Int, height: Int,
                         stride: Int, @Suppress("UNUSED_PARAMETER") score: Float): Int {
            // Null data or any size of -1 counts as a failed grab, and saveAction still gets its
            // closing false call, with a null bitmap.
            if (data == null || width == -1 || height == -1 || stride == -1) {
                runOnUiThread {
                    saveAction(false, null)
                }
            } else {
                // The bitmap is built on the callback thread, only the result is posted to the UI thread
                val createBitmap = Bitmap.createBitmap(height, stride, Bitmap.Config.ARGB_8888)
                // ByteBuffer.wrap shares the array. copyPixelsFromBuffer reads from position 0 and
                // throws if the buffer holds fewer bytes than the bitmap needs.
                val wrap = ByteBuffer.wrap(data)
                createBitmap.copyPixelsFromBuffer(wrap)
                runOnUiThread {
                    saveAction(false, createBitmap)
                }
            }
            return 0
        }

        /**
         * Goes through the shared factory's provider scoped to the activity, so calls from the
         * same activity return the same instance.
         */
        fun get(activity: FragmentActivity): EditorVideoCropViewModel {
            return EffectOneViewModelFactory.viewModelProvider(activity).get(EditorVideoCropViewModel::class.java)
        }

    }

    lateinit var editorManager: EditorManager

    /**
     * Read only by onResume. When it is false, onResume leaves the player in whatever state it is
     * in.
     */
    var resumePlay = true

    /**
     * Stays null until initEditorManager runs. Every use goes through ?., so draft calls made
     * earlier do nothing.
     */
    private var draftController: DefaultDraftController? = null

    // 还原草稿详情
    var draftId: String? = null

    lateinit var editorCropConfig: EditorCropConfig

    fun initEditorManager(surfaceView: SurfaceView? = null) {
        this.editorManager = EditorManager.initEditor(surfaceView)
        draftController = DefaultDraftController(AppSingleton.getInstance(), editorManager)
    }

    fun getPlayerApi(): IPlayerApi? {
        return editorManager.playerApi
    }

    fun pause() = getPlayerApi()?.pause()

    fun play() = getPlayerApi()?.play()

    fun seekTo(position: Long, seekFlag: NLESeekFlag) = getPlayerApi()?.seekTo(position, seekFlag)

    fun getCurrentPosition() = getPlayerApi()?.currentPosition

    /**
     * With no player this reports true, not false.
     */
    fun isPlaying() = getPlayerApi()?.isPlaying ?: true

    fun playingLiveData() = getPlayerApi()?.isPlayingLiveData

    fun compile(outputPath: String, settings: DefaultVideoEncodeSettings = DefaultVideoEncodeSettings(), listener: INLEListenerCompile) {
        editorManager.exportApi?.compile(outputPath, settings, listener)
    }

    fun cancelCompile() {
        editorManager.exportApi?.cancelCompile()
    }
    /**
     * Calls saveAction(true, null) first, then a false call. That false call comes at once with
     * null if the runtime API or playhead is missing or either size is not positive. Otherwise it
     * comes later from onVideoFrame.
     */
    fun saveVideoFrame(width: Int, height: Int, saveAction: (isStart: Boolean, bitmap: Bitmap?) -> Unit) {

        saveAction(true, null)

        val mediaRuntimeApi = editorManager.mediaRuntimeApi ?: run {
            saveAction(false, null)
            return
        }
        val currentPositionNow = editorManager.playerApi?.currentPosition
            ?: run {
                saveAction(false, null)
                return
            }
        if (width <= 0 || height <= 0) {
            saveAction(false, null)
            return
        }

        // Only the current playhead position is requested, so a single frame is fetched, using the
        // NOEFFECT mode flag.
        val vec = VecLongLong(mutableListOf(currentPositionNow))
        mediaRuntimeApi.getVideoFrames(
            vec,
            width,
            height,
            NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NOEFFECT
        ) { data, width, height, stride, score -> onVideoFrame(saveAction, data, width, height, stride, score) }
    }

    fun restoreDraft(
        scope : CoroutineScope,
        fillTextStickerAfterSuccess: Boolean = false,
        resultCallback: ((Boolean) -> Unit)? = null
    ) {
        // The copy is what gets checked, but the coroutine rereads draftId. A NullPointerException
        // from !! is caught below and reported as false.
        val id = draftId
        if (!id.isNullOrEmpty()) {
            // Inside the coroutine the callback runs on the main dispatcher for every outcome.
            // With no id, it runs at once on the caller's thread.
            scope.launch(Dispatchers.Main) {
                try {
                    val result = draftController?.restoreDraftSafe(draftId!!)
                    if (result == NLEError.SUCCESS) {

                        if (fillTextStickerAfterSuccess) {
                            editorManager.exportApi?.fillTextStickerRealPath(CommitLevel.DONE);
                        }
                        resultCallback?.invoke(true)
                    } else {
                        resultCallback?.invoke(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    resultCallback?.invoke(false)
                }
            }
        } else {
            resultCallback?.invoke(false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        if (!resumePlay) return

        // A stopped player is prepared before play, while a paused one only resumes. Any other
        // state, or no player, is left alone.
        when(getPlayerApi()?.playerState) {
            NLEPlayerState.PAUSED -> {
                getPlayerApi()?.play()
            }
            NLEPlayerState.STOPPED -> {
                getPlayerApi()?.prepare()
                getPlayerApi()?.play()
            }
            else -> { }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        getPlayerApi()?.pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Stopping here sends a later onResume down the STOPPED branch, which prepares the player
        // again.
        getPlayerApi()?.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        LogKit.i(TAG,"onDestroy")
        // Releases the editor first, then cancels the draft controller that was built on it.
        editorManager.releaseEditor()
        draftController?.cancel()
    }

}

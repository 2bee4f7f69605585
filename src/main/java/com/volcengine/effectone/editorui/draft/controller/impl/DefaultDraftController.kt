/*
 * Keeps editor drafts in step with the live editor project. The project JSON from the editor's
 * draft API is wrapped in an EditorDraftItem and persisted through EditorDraftManager. The first
 * save of a draft with no icon also captures a frame at time 0 as a JPEG cover. Saves and deletes
 * are debounced on a private coroutine scope: each new request cancels the previous pending job,
 * and results go back to callbacks on the main thread. Photo and duet modes are held as fields and
 * copied only into newly created items, so set them before the first save.
 */
package com.volcengine.effectone.editorui.draft.controller.impl

import android.content.Context
import android.graphics.Bitmap
import com.bytedance.ies.nle.editor_jni.INLEListenerGetImage
import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.coroutine.EOOneCoroutineScope
import com.volcengine.effectone.editorui.draft.controller.IDraftController
import com.volcengine.effectone.editorui.draft.helper.EditorDraftManager
import com.volcengine.effectone.editorui.draft.model.EditorDraftItem
import com.volcengine.effectone.editorui.external.data.EOExportModel
import com.volcengine.effectone.utils.PathUtil
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * editorManager may be null; then store() falls back to "" and restore, frame capture and media
 * copying are skipped.
 */
class DefaultDraftController(
    var context: Context,
    var editorManager: EditorManager?,
) : IDraftController {

    /**
     * Holding each job lets the next request cancel a pending one before it starts its own.
     */
    private var deleteDraftJob: Job? = null
    private var saveDraftJob: Job? = null

    /**
     * Existing items keep the modes they were created with; realSaveDraft never rewrites these on
     * them.
     */
    private var mPhotoEditingMode: PhotoEditingMode = PhotoEditingMode.MODE_NON_PICTURE//图文可变帧时长
    private var mDuetEditingMode = false //Duet功能

    /**
     * onInitDraft runs once, on first access, which may happen on an IO thread.
     */
    private val draftHelper: EditorDraftManager by lazy {
        EditorDraftManager(context).apply {
            onInitDraft()
        }
    }
    /**
     * Date-only pattern, so every draft saved on the same day gets the same default name.
     */
    private val smpDataFormatter by lazy {
        SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
    }
    private val mainCoroutineScope: EOOneCoroutineScope by lazy {
        EOOneCoroutineScope()
    }

    /**
     * Returns the new item at once with an empty icon, while persisting happens later on IO with
     * savedToLocal false. If totalDuration throws, duration becomes 0.
     */
    private fun generateDraftItem(draftId: String): EditorDraftItem {
        val draftData: String = editorManager?.draftApi?.store() ?: ""
        val duration = runCatching {
            editorManager?.playerApi?.totalDuration ?: 0L  //获取草稿总时长
        }.getOrElse {
            0
        }
        val currentTime = System.currentTimeMillis()
        val draftName = smpDataFormatter.format(currentTime)//默认草稿名称
        return EditorDraftItem(
            draftData, duration, "", currentTime,
            currentTime, draftId, draftName
        ).apply {
            photoEditingMode = mPhotoEditingMode
            duetEditingMode = mDuetEditingMode
        }.also {
            mainCoroutineScope.launch(Dispatchers.IO) {
                it.savedToLocal = false
                draftHelper.onSaveDraft(it)
            }
        }
    }

    /**
     * Always serializes the current editor state first. For a known draft it only swaps draftData
     * on the stored item in memory without saving; an unknown id creates and queues a new item.
     */
    fun onGetDraftById(draftId: String): EditorDraftItem {
        // 获取草稿, 草稿不为空就不生成，草稿为空就生成新的草稿
        val t = System.currentTimeMillis()

        //耗时操作
        val draftData: String = editorManager?.draftApi?.store() ?: ""
        val cost = System.currentTimeMillis() - t
        LogKit.d(TAG, "onGetDraftById  : cost = $cost")

        return draftHelper.onGetDraftById(draftId)?.apply {
            this.draftData = draftData
        } ?: generateDraftItem(draftId)
    }

    /**
     * Duration is read on the caller's thread before switching to IO. The result is true when the
     * saved item differs from the snapshot taken before editing. A brand new draft has a null
     * snapshot, so it always reports true.
     */
    private suspend fun realSaveDraft(draftId: String, draftData: String): Boolean {
        var duration = kotlin.runCatching {
            editorManager?.playerApi?.totalDuration ?: 0L  //获取草稿总时长
        }.getOrElse {
            0
        }

        return withContext(Dispatchers.IO) {
            // 草稿id非空，保存草稿
            val currentTime = System.currentTimeMillis()
            val item = draftHelper.onGetDraftById(draftId)
            // The snapshot must be a copy because the fetched item is then mutated in place;
            // comparing against the same object would always give false.
            val oldItem = item?.copy()
            (item?.apply {
                updateTime = currentTime
                this.draftData = draftData
                this.duration = duration
                this.draftName = smpDataFormatter.format(currentTime)
            } ?: kotlin.run {
                val draftName = smpDataFormatter.format(currentTime)
                EditorDraftItem(
                    draftData, duration, "", currentTime,
                    currentTime, draftId, draftName
                ).apply {
                    this.photoEditingMode = this@DefaultDraftController.mPhotoEditingMode
                    this.duetEditingMode = this@DefaultDraftController.mDuetEditingMode
                }
            }).run {
                // An existing cover skips frame capture, so the frame is grabbed once per draft
                // unless the icon is cleared.
                if (this.icon.isNotEmpty()) {
                    //已经有封面了
                    this.savedToLocal = true
                    draftHelper.onSaveDraft(this)
                    return@withContext oldItem != this
                }

                // If capture yields null, the icon stays empty and the next save tries again.
                getFirstClipPath(this.uuid)?.let {
                    this.icon = it
                }


                this.savedToLocal = true
                draftHelper.onSaveDraft(this)
                oldItem != this
            }
        }
    }

    /**
     * Requests one frame at time 0 at 720x1280 and writes it as a JPEG. It resumes with the file
     * path, or with null when there is no media runtime API.
     */
    private suspend fun getFirstClipPath(draftId: String): String? {
        return suspendCancellableCoroutine<String?> { block ->
            var mCoverFile: File? = null
            val runtimeApi = editorManager?.mediaRuntimeApi
            if (runtimeApi == null) {
                block.resume(null)
            }
            runtimeApi?.let { mediaRuntimeApi ->
                val times = VecLongLong()
                times.add(0)
                mediaRuntimeApi.getVideoFrames(
                    times,
                    720,
                    1280,
                    NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NORMAL,
                    object : INLEListenerGetImage {
                        override fun onGetImageData(
                            data: ByteArray?,
                            timestamp: Int,
                            width: Int,
                            height: Int,
                            score: Float
                        ): Int {
                            var bitmap: Bitmap? = null
                            try {
                                // ARGB_8888 needs width*height*4 bytes; a 720x1280 frame is
                                // 3,686,400. A shorter buffer makes copyPixelsFromBuffer throw,
                                // which the catch absorbs.
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                bitmap?.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                                val coverFile = getCoverFramePath(draftId)
                                mCoverFile = coverFile
                                FileUtil.saveBmpToFile(bitmap, coverFile, Bitmap.CompressFormat.JPEG)
                            } catch (e: Exception) {
                                e.printStackTrace();
                            } finally {
                                // Recycling in finally frees the pixel memory whether or not the
                                // write succeeded.
                                bitmap?.recycle()
                            }
                            // Guards against resuming twice if the listener fires again or the
                            // coroutine was cancelled.
                            if (block.isActive) {
                                block.resume(mCoverFile?.absolutePath)
                            }
                            return 0;
                        }
                    });
            }
        }
    }

    fun generateUUID(): String {
        // 获取草稿id
        return UUID.randomUUID().toString()
    }

    fun updatePhotoEditorMode(photo: PhotoEditingMode) {
        mPhotoEditingMode = photo
    }

    fun updateDuetEditorMode(isDuetEditingMode: Boolean) {
        mDuetEditingMode = isDuetEditingMode
    }

    /**
     * Edits the in-memory item only and does not persist it. Only icon and draftData count as a
     * change; isAlbumCover and framePosition are copied but ignored by the comparison.
     */
    fun updateDraftData(exportModel: EOExportModel): Boolean {
        val item = onGetDraftById(exportModel.draftId)
        val isChanged =
            item.icon != exportModel.draftImg || item.draftData != exportModel.draftData
        item.icon = exportModel.draftImg
        item.draftData = exportModel.draftData
        item.isAlbumCover = exportModel.isAlbumCover
        item.framePosition = exportModel.framePosition
        return isChanged
    }

    /**
     * Media are copied into the draft directory before the project is serialized. A null or empty
     * serialization returns false without touching the stored item.
     */
    override suspend fun saveDraftSafe(draftId: String): Boolean {
        /*保存草稿
        * 1、复制媒资到草稿目录
        * 2、获取工程json并保存
        * */
        editorManager?.draftApi?.copyVideoFiles(draftId, DRAFT_COPY_DIR)
        val draftData: String? = editorManager?.draftApi?.store()
        if (draftData?.isNotEmpty() != true) {
            return false
        }
        return realSaveDraft(draftId, draftData)
    }


    /**
     * Only the last call within the window saves. Calls at 0, 200 and 400 ms with the 500 ms
     * default leave one save starting at about 900 ms. Errors other than cancellation are logged,
     * and the callback then receives false.
     */
    fun saveDraftDebounce(
        draftId: String?,
        timeMillis: Long = 500,
        resultCallback: ((draftId: String?, changed: Boolean) -> Unit?)? = null
    ) {
        // A null or empty id returns without invoking the callback, unlike deleteDraft.
        if (draftId.isNullOrEmpty()) {
            LogKit.e(TAG, "draft id can not be null", null)
            return
        }
        LogKit.d("RootViewModel", "trigger: saveDraft job")
        saveDraftJob?.cancel(CancellationException(" cancel save job cause debounce operator"))
        saveDraftJob = mainCoroutineScope.launch(Dispatchers.IO) {
            var isChanged = false
            try {
                delay(timeMillis) // debounce period
                val start = System.currentTimeMillis()
                isChanged = saveDraftSafe(draftId)//保存草稿至本地
                val cost = System.currentTimeMillis() - start
                LogKit.d("RootViewModel", "saveDraft cost:$cost,  debounce:$timeMillis")
            } catch (e: CancellationException) {
                // ignore
            } catch (e: Exception) {
                LogKit.e("RootViewModel", "saveDraftDebounce:", e)
            } finally {
                withContext(Dispatchers.Main) {
                    resultCallback?.invoke(draftId, isChanged)
                }
            }
        }
    }

    /**
     * Returns PARAM_INVALID for an unknown id or empty data. Otherwise it returns the restore
     * result, which is null when editorManager or its draft API is null.
     */
    override suspend fun restoreDraftSafe(draftId: String): NLEError? {
        //恢复草稿
        return withContext(Dispatchers.IO) {
            val item = draftHelper.onGetDraftById(draftId)
            if (item == null || item?.draftData.isNullOrEmpty()) {
                return@withContext NLEError.PARAM_INVALID
            }
            editorManager?.draftApi?.restore(item.draftData)
        }
    }


    /**
     * Even with the default 0 delay, a new call cancels a pending delete. Success means
     * onDeleteDraft threw nothing, not anything it returned.
     */
    fun deleteDraft(
        draftId: String?,
        timeMillis: Long = 0L,
        resultCallback: ((draftId: String?, success: Boolean) -> Unit?)? = null
    ) {
        if (draftId.isNullOrEmpty()) {
            resultCallback?.invoke(draftId, false)
            return
        }
        deleteDraftJob?.cancel(CancellationException(" cancel delete draft job cause debounce operator"))
        deleteDraftJob = mainCoroutineScope.launch(Dispatchers.IO) {
            val deleteResult = runCatching {
                delay(timeMillis) // debounce period
                draftHelper.onDeleteDraft(draftId)
            }
            withContext(Dispatchers.Main) {
                resultCallback?.invoke(draftId, deleteResult.isSuccess)
            }
        }
    }

    companion object {
        const val FILE_DIR_DRAFT = "draft"
        const val FILE_STORE_NAME = "draft_store.txt"
        const val TAG = "DefaultDraftController"
        const val DRAFT_COPY_DIR = "draft_copy"

        const val FILE_EXTENSION_JPG = ".jpg"
        /**
         * Each name is a millisecond timestamp, so every capture writes a new file rather than
         * overwriting the old cover.
         */
        fun getCoverFramePath(draftId: String): File {
            return File(PathUtil.draftFilesDir(draftId, DRAFT_COPY_DIR).path + File.separator + System.currentTimeMillis() + FILE_EXTENSION_JPG)
        }
    }

    /**
     * Cancels the pending jobs and then the scope itself, so later save or delete calls launch
     * into a cancelled scope.
     */
    fun cancel() {
        saveDraftJob?.cancel()
        deleteDraftJob?.cancel()
        mainCoroutineScope.cancel()
    }
}

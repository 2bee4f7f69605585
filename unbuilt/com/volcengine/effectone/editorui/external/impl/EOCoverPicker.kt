package com.volcengine.effectone.editorui.external.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.camera2.MiscCompat
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.util.getMediaFileAbsolutePath
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.editorui.external.api.ICoverPicker
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.AppUtil
import com.volcengine.effectone.utils.BitmapUtil
import com.volcengine.effectone.utils.FileUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.net.URI

class EOCoverPicker(
    private val activity: FragmentActivity,
    val exportManager: EOExportManagerImpl,
) : ICoverPicker, LifecycleObserver {
    private val cropImageContract by lazy { EffectOneSdk.activityContractFactory.createCropImageContract() }
    private val pickAlbumContract by lazy { PickAlbumContract() }

    private var localAlbumCropOutDir: Uri? = null

    private lateinit var cropImageLauncher: ActivityResultLauncher<Pair<Uri, Uri>>
    private lateinit var pickAlbumLauncher: ActivityResultLauncher<Pair<Boolean, AlbumConfig>>

    private val draftId: String
        get() = exportManager.draftId

    /**
     * The launchers are set only here. Until then, a call to pickAlbum or cropImage fails inside
     * runCatching instead of starting a page.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        pickAlbumLauncher = activity.registerForActivityResult(
            pickAlbumContract
        ) { handlePickAlbumResult(this, it) }
        cropImageLauncher = activity.registerForActivityResult(
            cropImageContract
        ) { handleCropImageResult(this, it) }
    }

    /**
     * Returns false for Uri.EMPTY or when the crop call throws. True only means the call returned.
     */
    private fun cropImage(uriIn: Uri, uriOut: Uri): Boolean {
        if (uriIn == Uri.EMPTY) {
            LogKit.w(TAG, "cannot start CropImageActivity, uri is valida: $uriIn")
            return false
        }
        return runCatching { cropImageLauncher.launch(uriIn to uriOut) }.isSuccess
    }

    /**
     * With no draft id this leaves localAlbumCropOutDir as it was. When the copy into
     * "export_copy" returns null or throws, the uri keeps pointing at the crop output.
     */
    private fun preProcessCropUri(data: Intent?) {
        if (TextUtils.isEmpty(draftId)) {
            return
        }
        data?.data?.let {
            localAlbumCropOutDir = it
        }
        // Without a data uri, the crop result may be carried in the intent action
        if (localAlbumCropOutDir == null) data?.action
            ?.let { if (it.isNotEmpty()) localAlbumCropOutDir = Uri.parse(data?.action) }
        try {
            val outPutDir = exportManager.getDraftPath(draftId, "export_copy").absolutePath
            val file = File(localAlbumCropOutDir?.path.orEmpty())
            val copyFile = FileUtil.copyFile(file.path, outPutDir) ?: return
            if (copyFile.exists())
                localAlbumCropOutDir = copyFile.toUri()
        } catch (e: Exception) {
            LogKit.e(TAG, e.message, e)
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun processCropImageResult(data: Intent?): File? {
        preProcessCropUri(data)
        // This needs localAlbumCropOutDir to hold an absolute file uri, because File(URI) accepts
        // only that form.
        val srcFile =
            File(URI(localAlbumCropOutDir.toString()))
        return BitmapUtil.compressSize(srcFile)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun processPickAlbumResult(mediaItems: List<IMaterialItem>): Boolean {
        if (TextUtils.isEmpty(draftId)) {
            return false
        }
        val context = AppSingleton.instance
        if (mediaItems.isEmpty()) return false

        (mediaItems[0] as IMediaItem).getMediaFileAbsolutePath().let {
            val suffix = com.volcengine.easyeditor.utils.FileUtil.getMediaFileSuffix(it)
            // The copy keeps the source's file suffix, added to the end of the draft path.
            val outPutDir = exportManager.getDraftPath(draftId, "export_copy", false).absolutePath +
                ".${suffix}"
            FileUtil.copyFile(it, outPutDir) ?: return false
            val compressFile = BitmapUtil.compressSize(File(outPutDir)) ?: return false
            try {
                // The compressed image goes to "export_temp" and is shared through the file
                // provider. A blank authority skips cropping and returns false.
                val cropFile = exportManager.getDraftPath(draftId, "export_temp")
                val success =
                    FileUtil.copyFileFromUri(context, compressFile.toUri(), cropFile)
                val authority = AppUtil.fileProviderAuthority
                if (success && cropFile.exists() && authority.isNotBlank()) {
                    val inUri = FileProvider.getUriForFile(
                        context,
                        authority,
                        cropFile
                    )
                    // Crop input and output are the same draft file, so the result overwrites its
                    // source.
                    localAlbumCropOutDir = exportManager.getDraftPath(draftId, "export_temp").toUri()
                    return cropImage(inUri, localAlbumCropOutDir ?: return false)
                }
            } catch (th: Throwable) {
                LogKit.e(TAG, th.message, th)
            }
        }
        return false
    }

    override fun pickAlbum(
        saveToDraft: Boolean,
        completionBlock: (String?, String?, Boolean) -> Unit
    ) {
        runCatching {
            pickAlbumLauncher.launch(
                saveToDraft to AlbumConfig(
                    imageEnable = true,
                    singleSelect = true,
                    videoEnable = false,
                )
            )
            // The callback is stored only after the launch call returns. The same lambda is never
            // added twice. A failure reports (null, null, false) straight away.
            activityResultCallback.find { it == completionBlock }
                ?: activityResultCallback.add(completionBlock)
        }.onFailure {
            completionBlock(null, null, false)
        }
    }

    inner class PickAlbumContract : ActivityResultContract<Pair<Boolean, AlbumConfig>, List<IMaterialItem>>() {
        /**
         * This holds the flag from the latest createIntent. handleCropImageResult reads it to
         * decide whether to save to the draft.
         */
        var saveToDraft = true
        override fun createIntent(context: Context, input: Pair<Boolean, AlbumConfig>): Intent {
            saveToDraft = input.first
            return AlbumEntrance.getAlbumIntent(context, input.second)
        }

        /**
         * A cancelled pick or a missing intent gives an empty list, and processing then returns
         * false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): List<IMaterialItem> {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    MiscCompat.getSelectedMediaList(intent).orEmpty()
                } else {
                    intent.getParcelableArrayListExtra<IMaterialItem>(
                        "album_page_selected_media_list"
                    ).orEmpty()
                }
            } else {
                emptyList()
            }
        }

    }

    companion object {
        const val TAG = "EOCoverPicker"
        private const val CROP_IMAGE_SOURCE_URI = "CROP_IMAGE_SOURCE_URI"
        private const val CROP_IMAGE_OUTPUT_URI = "CROP_IMAGE_OUTPUT_URI"
        private const val CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE"

        /**
         * Pending callbacks run exactly once and are then cleared. Here each gets (null, null,
         * true).
         */
        private fun handlePickAlbumResult(picker: EOCoverPicker, list: List<IMaterialItem>) {
            val processPickAlbumResult = picker.processPickAlbumResult(list)
            // On success the crop page was started and its result completes the callbacks
            if (processPickAlbumResult) return
            for (i in picker.activityResultCallback.indices) {
                picker.activityResultCallback[i](null, null, true)
            }
            picker.activityResultCallback.clear()
        }

        /**
         * The export model is updated only when compression produced a file and saveToDraft is
         * set. Callbacks get a true third flag when there is no file.
         */
        private fun handleCropImageResult(picker: EOCoverPicker, data: Intent) {
            val compressFile = picker.processCropImageResult(data)
            compressFile?.path?.takeIf { picker.pickAlbumContract.saveToDraft }?.let {
                picker.exportManager.updateExportModel(true, it, 0L)
            }
            for (i in picker.activityResultCallback.indices) {
                picker.activityResultCallback[i](compressFile?.path, null, compressFile == null)
            }
            picker.activityResultCallback.clear()
        }
    }

    private val activityResultCallback = mutableListOf<(String?, String?, Boolean) -> Unit>()
}

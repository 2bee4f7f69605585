package com.volcengine.effectone.editorui.sticker.infosticker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.effectone.data.IEOResourceItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.util.getMediaFileAbsolutePath
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.permission.Scene
import com.volcengine.effectone.utils.AppUtil
import com.volcengine.effectone.utils.BitmapUtil
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.FileUtil
import com.volcengine.effectone.utils.PathUtil
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory
import java.io.File
import java.net.URI

/**
 * Picks one image from the album, crops it unless it is a GIF, compresses it and adds it to the
 * sticker preview.
 */
class InfoStickerViewModel(activity: FragmentActivity) :
    BasePanelViewModel<InfoStickerUIConfig>(activity) {

    companion object {
        const val TAG = "InfoStickerViewModel"
        const val STICKER_TEMP_DIR = "sticker_temp"
        const val STICKER_COPY_DIR = "sticker_copy"
        const val KEY_MEDIA_SELECT = "KEY_MEDIA_SELECT"

        /**
         * Returns null without an activity. Otherwise the instance comes from the activity's
         * provider, so callers on one activity share it.
         */
        fun get(activity: FragmentActivity?): InfoStickerViewModel? {
            activity ?: return null
            return EffectOneViewModelFactory.viewModelProvider(activity)[InfoStickerViewModel::class.java]
        }
    }

    private var selectResultLauncher: ActivityResultLauncher<AlbumConfig>? = null
    private var cropResultLauncher: ActivityResultLauncher<Pair<Uri, Uri>>? = null
    val resources: MutableLiveData<List<IEOResourceItem>> by lazy { MutableLiveData(listOf()) }
    private val cropContract by lazy { EffectOneSdk.activityContractFactory.createCropImageContract() }
    private val albumContract by lazy { LocalAlbumActivityResultContract() }

    private var localStickerCropOutDir: Uri? = null

    /**
     * Null when no InfoStickerUIConfig is registered.
     */
    override val uiConfig get() = InnerEffectOneConfigList.configMap[InfoStickerUIConfig::class.java] as? InfoStickerUIConfig

    fun pickImageSticker() {
        val activity = activity ?: return
        EOUtils.permission.checkPermissions(
            activity,
            Scene.ALBUM,
            {
                selectResultLauncher?.launch(
                    AlbumConfig(
                        singleSelect = true,
                        confirmDirectly = true,
                        canRepeat = true,
                        showGif = true,
                        allEnable = false,
                        videoEnable = false,
                        finishClazz = ImageStickerAlbumFinish::class.java,
                    )
                )
            },
            { perm ->
                this@InfoStickerViewModel.activity?.let { AlbumEntrance.showAlbumPermissionTips(it) }
            }
        )
    }

    /**
     * Both launchers stay null until this runs, and launching through a null launcher does
     * nothing. AndroidX requires registration before the activity reaches STARTED.
     */
    fun registerForActivityResult() {
        selectResultLauncher =
            activity?.registerForActivityResult(albumContract) { processLocalStickerResult(it) }
        cropResultLauncher =
            activity?.registerForActivityResult(cropContract) { processLocalStickerCropResult(it) }
    }

    private fun getDraftId(): String {
        // Without an activity or draft id, files go to a shared "default" draft folder.
        val activity = activity ?: return "default"
        return EditorRootViewModel.get(activity).editorInitConfig.draftId ?: "default"
    }

    private fun getSaveImageTempFile(): File {
        return File(
            PathUtil.draftFilesDir(
                getDraftId(),
                STICKER_TEMP_DIR
            ).path, "${System.currentTimeMillis()}.jpg"
        )
    }

    private fun localStickerNeedCrop(imageFile: File): Boolean {
        return FileUtil.getImageType(imageFile) != FileUtil.ImageType.GIF
    }

    private fun compressAndAddImageSticker(imageFile: File) {
        val compressImage = BitmapUtil.compressSize(imageFile)
        // Nothing is added when compression yields no file.
        if (compressImage != null && compressImage.exists()) {
            StickerPreviewViewModel.get(activity)?.addImageSticker(compressImage.absolutePath)
        }
    }

    // The crop result may arrive as the intent's data or its action; copy it into the draft folder.
    private fun preProcessCropUri(data: Intent?) {
        // A URI in the result data wins. Next comes a non-empty action. Otherwise the output set
        // before launch is kept.
        data?.data?.let { localStickerCropOutDir = it }
        if (localStickerCropOutDir == null) {
            data?.action?.takeIf { it.isNotEmpty() }?.let {
                localStickerCropOutDir = Uri.parse(it)
            }
        }
        try {
            val copyDir =
                PathUtil.draftFilesDir(getDraftId(), STICKER_COPY_DIR).path + "/" + System.currentTimeMillis() + ".jpg"
            val oldFile = File(localStickerCropOutDir!!.path ?: "")
            val newFile = FileUtil.copyFile(oldFile.path, copyDir)
            // If the copy fails, the field keeps pointing at the crop output.
            if (newFile != null && newFile.exists()) {
                localStickerCropOutDir = Uri.fromFile(newFile)
            }
        } catch (e: Exception) {
            Log.e("ImageSticker", e.message ?: "")
        }
    }

    private fun processLocalStickerCropResult(data: Intent?) {
        preProcessCropUri(data)
        compressAndAddImageSticker(
            File(
                URI(localStickerCropOutDir.toString())
            )
        )
    }

    /**
     * Only the first selected item is used. Returns false when there is no activity, compression
     * fails or crop setup throws. An empty selection, and a crop that is skipped because of the
     * copy or authority check, still return true.
     */
    private fun processLocalStickerResult(select: List<IMaterialItem>): Boolean {
        val context = activity ?: return false
        if (select.isNotEmpty()) {
            val path = (select[0] as IMediaItem).getMediaFileAbsolutePath()
            val extension = com.volcengine.easyeditor.utils.FileUtil.getMediaFileSuffix(path)
            // The copy keeps the source extension, so the GIF check runs on the copied file.
            val destPath = "${PathUtil.internalResource(STICKER_TEMP_DIR).path}/${System.currentTimeMillis()}.$extension"
            FileUtil.copyFile(path, destPath)

            val resultFile = File(destPath)
            // GIFs skip cropping, so they are never re-encoded through the crop path.
            if (localStickerNeedCrop(resultFile)) {
                val bitmapFile = BitmapUtil.compressSize(resultFile) ?: return false
                try {
                    val cropTempInUri = getSaveImageTempFile()
                    val copyResult =
                        FileUtil.copyFileFromUri(context, Uri.fromFile(bitmapFile), cropTempInUri)
                    val authority = AppUtil.fileProviderAuthority

                    // Cropping starts only after the copy succeeds and a FileProvider authority
                    // exists. Otherwise nothing is added.
                    if (copyResult && cropTempInUri.exists() && authority.isNotBlank()) {
                        val uriIn =
                            FileProvider.getUriForFile(context, authority, cropTempInUri)
                        // The output location is kept in a field because the crop callback reads
                        // it. preProcessCropUri may replace it.
                        localStickerCropOutDir = Uri.fromFile(getSaveImageTempFile())
                        val uriOut = localStickerCropOutDir ?: return false
                        startCropImage(uriIn, uriOut)
                    }
                } catch (e: Throwable) {
                    LogKit.e(TAG, e.message, e)
                    return false
                }
            } else {
                compressAndAddImageSticker(resultFile)
            }
        }
        return true
    }

    private fun startCropImage(uriIn: Uri, uriOut: Uri) {
        // Uri.EMPTY is rejected before launch, so the crop screen never receives it.
        if (uriIn == Uri.EMPTY) {
            LogKit.w(
                TAG,
                "cannot start CropImageActivity, uri is valida: $uriIn",
            )
            return
        }

        cropResultLauncher?.launch(uriIn to uriOut)
    }

    inner class LocalAlbumActivityResultContract :
        ActivityResultContract<AlbumConfig, List<IMaterialItem>>() {
        override fun createIntent(context: Context, config: AlbumConfig): Intent {
            return AlbumEntrance.getAlbumIntent(context, config)
        }

        @Suppress("DEPRECATION")
        override fun parseResult(resultCode: Int, intent: Intent?): List<IMaterialItem> {
            // A cancelled result or a missing extra gives an empty list. On API 33 and above the
            // typed overload is used.
            if (resultCode == Activity.RESULT_OK) {
                val materialItems =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent?.getParcelableArrayListExtra(KEY_MEDIA_SELECT, IMaterialItem::class.java)
                    } else {
                        intent?.getParcelableArrayListExtra<IMaterialItem>(KEY_MEDIA_SELECT)
                    }
                return materialItems ?: listOf()
            }
            return listOf()
        }
    }
}

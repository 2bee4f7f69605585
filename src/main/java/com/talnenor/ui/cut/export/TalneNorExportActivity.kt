/*
 * Runs the export screen. It takes the shared player and sizes a preview to the player's canvas.
 * It waits for a preview frame, then compiles the player's draft to an MP4 in the public DCIM
 * folder with two timed watermarks. The calls run in this order: onCreate, initView, the player's
 * frame callback onPreviewBitmap, export, and then the CompileListener callbacks, which draw
 * progress and end in onExportFinished. That method sets exportFinish and exportSucceeded, which
 * onPause and the finish button read: leaving the screen before the end cancels the compile, and
 * after a failure the button recreates the activity to run the export again.
 */
package com.talnenor.ui.cut.export

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import com.talnenor.ui.share.ShareViewModelProvider

import com.bytedance.ies.talnenor.util.Size
import com.bytedance.ies.talnenor.veadapter.CompileListener
import com.bytedance.ies.nle.editor_jni.NLEWaterMarkPosition
import com.bytedance.ies.nle.editor_jni.NLEWatermarkEntity
import com.bytedance.ies.nle.editor_jni.NLEWatermarkParam
import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_BITRATE_MODE
import com.bytedance.ies.nle.editor_jni.VecNLEWatermarkEntity
import com.bytedance.ies.nle.editor_jni.VecString
import com.talnenor.solution.compile.CompileParam
import com.talnenor.solution.compile.ExportResolution
import com.talnenor.solution.player.TalneNorPlayer
import com.talnenor.ui.R
import com.talnenor.ui.customview.setGlobalDebounceOnClickListener
import com.talnenor.ui.event.CKTalneNorEvent
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.utils.TalneNorCoroutineScope
import com.talnenor.ui.utils.hide
import com.talnenor.ui.utils.show
import com.gyf.immersionbar.ImmersionBar
import com.volcengine.ck.logkit.LogKit
import com.volcengine.talnenor.album.event.TalneNorExportEventTrack
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.ui.BaseActivity
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.FileUtil
import com.volcengine.effectone.widget.EOStateToaster

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 剪同款导出页面，负责串联代码逻辑
 */
internal class TalneNorExportActivity : BaseActivity() {

    /**
     * Created on first use; onDestroy cancels it, which stops the export coroutine if the screen
     * goes away mid-export.
     */
    private val scope by lazy { createScope() }

    /**
     * Resolved through the activity lifecycle; onCreate reads the player from it before any view
     * is set up.
     */
    private val talneNorPlayerShareViewModel by lazy {
        ShareViewModelProvider.get(lifecycle, TalneNorPlayerShareViewModel::class.java)
    }

    private lateinit var exportPreview:  ImageView
    private lateinit var exportProgressBar:  View
    private lateinit var exportProgressTextView:  TextView
    private lateinit var exportMask:  View
    private lateinit var backView:  ImageView
    private lateinit var closeView:  ImageView
    private lateinit var exportFinishView:  TextView
    private lateinit var exportTipTitleView:  TextView
    private lateinit var exportTipView:  TextView

    /**
     * Public so the companion click handlers can cancel the compile. It stays null when the shared
     * model has no player, and then initView sees a zero canvas and closes the screen.
     */
    var talneNorPlayer: TalneNorPlayer? = null

    /**
     * Set only by onExportFinished; until then onPause treats leaving the screen as a cancel.
     */
    private var exportFinish = false
    /**
     * Read by the finish button to choose between closing with RESULT_OK and recreating the screen
     * for another try.
     */
    private var exportSucceeded = false

    /**
     * The hardware-encode flag comes from default shared preferences and is true when unset; every
     * other value is fixed and passed by position, so its meaning follows CompileParam's
     * constructor order.
     */
    fun createCompileParam(): CompileParam {
        val isHWEncode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            "eo_talnenor_hw_encode", true
        )
        return CompileParam(
            ExportResolution.Presets.V_1080P,
            isHWEncode,
            16 * 1024 * 1024,
            30,
            35,
            30 * 1024 * 1024.toLong(),
            21,
            NLE_ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF,
            true
        )
    }

    /**
     * Builds the target path and compiles the draft; onPreviewBitmap starts it on the UI thread
     * once the preview frame has arrived.
     */
    private fun export() {
        LogKit.d(TAG, "export")
        CKTalneNorEvent.onExportStart()
        scope.launch(Dispatchers.Main) {
            // Stamped with the local time to the second in the pattern shown, so each run normally
            // gets a new name.
            val fileName = "TalneNor-" + SimpleDateFormat(
                "yyyyMMdd-HHmmss",
                Locale.getDefault()
            ).format(Date()) + ".mp4"
            // Output goes to the public DCIM/TalneNor folder, created on first use.
            val desFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "TalneNor"
            )
            if (!desFile.exists()) {
                desFile.mkdirs()
            }
            val targetFilePath = File(desFile, fileName)

            // With no player or no draft the coroutine ends here and no compile starts.
            val player = talneNorPlayer ?: return@launch
            val nleModel =  player.draft ?: return@launch
            // The asset lookup and the compile call run off the main thread; the listener
            // callbacks move their view work to the UI thread themselves.
            withContext(Dispatchers.IO) {

                // 导出成功的示例水印
                val waterMarkPath = FileUtil.getAssetsFileIgnoreMD5("waterMark/watermark.png")

                val compileParam: CompileParam = createCompileParam()
                var width = compileParam.resolution.width
                var height = compileParam.resolution.height
                val canvasSize = talneNorPlayer?.configCanvasSize

                // A portrait canvas (width below height) swaps the preset's width and height. This
                // size only feeds the watermark math, while compileNLEModel itself receives the
                // canvas size. A missing canvas compares 0 with 0 and keeps the preset as is.
                if ((canvasSize?.width?:0) < (canvasSize?.height ?:0)) {
                    width = compileParam.resolution.height
                    height = compileParam.resolution.width
                }

                talneNorPlayer?.compileNLEModel(nleModel.getEditor(),
                    targetFilePath.absolutePath,
                    compileParam,
                    talneNorPlayer?.configCanvasSize,
                    genWatermarkParam(
                        talneNorPlayer?.duration ?: 0,
                        waterMarkPath,
                        Size(width, height)
                    ),
                    object : CompileListener {
                        // May run on the compiler's thread; onExportFinished posts its UI work
                        // itself.
                        override fun onCompileDone() {
                            LogKit.d(TAG, "onCompileDone")
                            // 通知系统相册扫描导出的视频
                            val albumPath = targetFilePath.absolutePath
                            // The scan broadcast and MediaScannerConnection both ask the media
                            // store to index the new file so it shows up in the gallery.
                            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            intent.data = Uri.fromFile(File(albumPath))
                            this@TalneNorExportActivity.sendBroadcast(intent)
                            MediaScannerConnection.scanFile(
                                this@TalneNorExportActivity,
                                arrayOf(albumPath),
                                null,
                                null
                            )
                            onExportFinished(true)
                            CKTalneNorEvent.onExportEnd()
                            TalneNorExportEventTrack.onExportVideoSuccess()
                        }

                        override fun onCompileError(
                            errorCode: Int,
                            ext: Int,
                            f: Float,
                            msg: String?
                        ) {
                            LogKit.d(TAG, "onCompileError msg=$msg")
                            // Shows the failure state, which turns the finish button into a retry
                            // that recreates the activity.
                            onExportFinished(false)
                            TalneNorExportEventTrack.onExportVideoFailed(errorCode.toString() + ",msg:$msg")
                        }

                        // The bar and mask are placed relative to the preview's current position.
                        // With a 600 px preview and progress 0.5, the bar sits 300 px right of the
                        // preview's left edge, the mask covers 301 px and the text reads 50%.
                        override fun onCompileProgress(progress: Float) {
                            runOnUiThread {
                                // post queues the layout change behind any pending layout pass, so
                                // the preview's width and x are read after it.
                                exportProgressBar.post {
                                    exportProgressBar.x = exportPreview.width * progress + exportPreview.x
                                    exportProgressBar.y = exportPreview.y - EOUtils.sizeUtil.dp2px(8f).toFloat()

                                    val progressLayoutParams =
                                        exportProgressBar.layoutParams as ConstraintLayout.LayoutParams
                                    progressLayoutParams.width = EOUtils.sizeUtil.dp2px(2f)
                                    progressLayoutParams.height =
                                        exportPreview.height + EOUtils.sizeUtil.dp2px(16f)
                                    exportProgressBar.layoutParams = progressLayoutParams

                                    exportProgressBar.show()

                                    exportMask.x = exportPreview.x
                                    exportMask.y = exportPreview.y

                                    val maskLayoutParams = exportMask.layoutParams as ConstraintLayout.LayoutParams
                                    // The extra pixel keeps the mask one pixel wide at progress 0.
                                    maskLayoutParams.width =
                                        (exportPreview.width * progress).toInt() + 1
                                    maskLayoutParams.height = exportPreview.height
                                    exportMask.layoutParams = maskLayoutParams

                                    exportMask.show()
                                }
                                exportProgressTextView.text = (progress * 100).toInt().toString() + "%"
                            }
                        }

                    })

            }
        }
    }

    /**
     * Returns null when no image path is given, so the compile runs without a watermark. Otherwise
     * it builds two entities from the same image: one at the top left for the first half of
     * totalDuration and one at the bottom right for the second half. With a duration of 10000 they
     * cover 0 to 5000 and 5000 to 10000.
     */
    fun genWatermarkParam(
        totalDuration: Long,
        waterMarkPath: String?,
        outputSize: Size
    ): NLEWatermarkParam? {
        if (waterMarkPath.isNullOrEmpty()) {
            return null
        }
        // 业务方需要根据水印图的像素尺寸以及视频尺寸设置水印尺寸
        // 主要：width、height、x_offset、y_offset的值均以视频宽高的相对比例表示
        val width = (Size(29, 31).width.toFloat() / 720 * outputSize.width).toInt()
        // Size and offsets scale by the output width over a 720 reference. With an output width of
        // 1080, the image is 43 by 46 pixels and the offsets are 48 and 36, because toInt
        // truncates 43.5 and 46.5.
        val height = (Size(29, 31).height.toFloat() / 720 * outputSize.width).toInt()
        val offsetX = (WATER_MARK_OFFSET_X / 720 * outputSize.width).toInt()
        val offsetY = (WATER_MARK_OFFSET_Y / 720 * outputSize.width).toInt()

        val watermarkParam = NLEWatermarkParam()
        // 如果传入的图像是ext资源中的，则设置参数为true
        watermarkParam.setNeedExtFile(false)
        // 支持一个视频插入多个水印，这里以在左上和右下画水印举例
        val vecEntity = VecNLEWatermarkEntity()

        val item = NLEWatermarkEntity()
        item.height = height
        item.width = width
        // TL表示左上角
        item.position = NLEWaterMarkPosition.TL
        item.xOffset = offsetX
        item.yOffset = offsetY
        // 设置图片,水印图片需要alpha渐变时，可以设置多张水印图
        val vecImages = VecString(arrayOf(waterMarkPath))
        item.images = vecImages
        // 设置开始时间
        item.sequenceIn = 0
        // 设置结束时间(生效片段)
        item.sequenceOut = totalDuration / 2
        vecEntity.add(item)

        // The second entity copies the first one's size, offsets and image and differs only in its
        // anchor and time range.
        val item2 = NLEWatermarkEntity()
        item2.width = width
        item2.height = height
        // BR表示右下角
        item2.position = NLEWaterMarkPosition.BR
        item2.xOffset = offsetX
        item2.yOffset = offsetY
        // 设置图片,水印图片需要alpha渐变时，可以设置多张水印图
        item2.images = VecString(arrayOf(waterMarkPath))
        // 设置开始时间
        item2.sequenceIn = totalDuration / 2
        // 设置结束时间(生效片段)
        item2.sequenceOut = totalDuration
        vecEntity.add(item2)
        watermarkParam.entities = vecEntity
        return watermarkParam
    }

    /**
     * Each tap is routed to a companion function that receives this activity.
     */
    private fun initListener() {
        backView.setGlobalDebounceOnClickListener { onBackClick(this, it) }

        closeView.setGlobalDebounceOnClickListener { onCloseClick(this, it) }

        exportFinishView.setGlobalDebounceOnClickListener { onExportFinishClick(this, it) }
    }

    private fun initView() {
        // A null player or canvas yields 0 here. The check below treats that as a failed export
        // and closes the screen before these values are used as divisors.
        val videoWidth = talneNorPlayer?.configCanvasSize?.width ?: 0
        val videoHeight = talneNorPlayer?.configCanvasSize?.height ?: 0

        LogKit.d(TAG, "initView, videoWidth=$videoWidth,videoHeight=$videoHeight")

        if (videoWidth == 0 || videoHeight == 0) {
            TalneNorExportEventTrack.onExportVideoFailed("video: Width=$videoWidth,Height=$videoHeight")
            finish()
            return
        }

        var expectWidth = 0
        var expectHeight = 0
        // The longer side is fixed at 300 dp and the other keeps the video's ratio. For a 1920 by
        // 1080 canvas where 300 dp is 900 px, the preview is 900 by 506 after integer division.
        if (videoWidth >= videoHeight) {
            expectWidth = EOUtils.sizeUtil.dp2px(300f)
            expectHeight = videoHeight * expectWidth / videoWidth
        } else {
            expectHeight = EOUtils.sizeUtil.dp2px(300f)
            expectWidth = videoWidth * expectHeight / videoHeight
        }

        val exportLayoutParams = exportPreview.layoutParams as ConstraintLayout.LayoutParams
        exportLayoutParams.width = expectWidth
        exportLayoutParams.height = expectHeight
        exportPreview.layoutParams = exportLayoutParams

        // Starting position at the preview's left edge; onCompileProgress moves the bar as the
        // compile advances.
        exportProgressBar.x = exportPreview.x
        exportProgressBar.y = exportPreview.y - EOUtils.sizeUtil.dp2px(8f).toFloat()

        val progressLayoutParams =
            exportProgressBar.layoutParams as ConstraintLayout.LayoutParams
        progressLayoutParams.width = EOUtils.sizeUtil.dp2px(2f)
        progressLayoutParams.height = expectHeight + EOUtils.sizeUtil.dp2px(16f)
        exportProgressBar.layoutParams = progressLayoutParams

        exportProgressBar.show()

        exportMask.x = exportPreview.x
        exportMask.y = exportPreview.y

        exportMask.show()

        // The callback passes the frame, or null, to onPreviewBitmap, which shows it and starts
        // the export, so no compile begins before this callback fires.
        talneNorPlayer?.getSpecificImage(
            100,
            videoWidth,
            videoHeight
        ) { bitmap: Bitmap? -> onPreviewBitmap(this, bitmap) }
    }

    /**
     * Called from both compile callbacks. All view changes and the exportFinish flag are set
     * inside one UI-thread block, so onPause, which also runs on that thread, sees the flag only
     * after the views have switched.
     */
    private fun onExportFinished(isSuccess: Boolean) {
        runOnUiThread {
            if (isSuccess) {
                exportTipTitleView.text =
                    resources.getText(R.string.mt_export_title_success)
                exportTipView.text = resources.getText(R.string.mt_export_msg_success)
                exportFinishView.text = resources.getText(R.string.mt_export_finish)
                exportSucceeded = true
                showFinishToast()
            } else {
                exportTipTitleView.text = resources.getText(R.string.mt_export_title_fail)
                exportTipView.text = resources.getText(R.string.mt_export_msg_fail)
                exportFinishView.text = resources.getText(R.string.mt_export_repeat)
                exportSucceeded = false
            }
            // Clears the preview tint and swaps the in-progress controls (mask, bar, close button,
            // percent text) for the back and finish controls.
            exportPreview.clearColorFilter()
            exportMask.hide()
            exportProgressBar.hide()
            closeView.hide()
            backView.show()
            exportProgressTextView.hide()
            exportFinishView.show()

            exportFinish = true
        }
    }

    private fun showFinishToast() {
        val exportSaveAlbum = resources.getString(R.string.talnenor_export_save_album)
        // Shown with the application-wide instance from AppSingleton rather than the activity.
        EOStateToaster.show(AppSingleton.instance, exportSaveAlbum)
    }

    /**
     * The player must be read before initView, and the views must be bound before initView touches
     * them. initView may finish the activity, and initListener still attaches handlers afterwards.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TalneNorExportEventTrack.onExportVideoStart()
        ImmersionBar.with(this).run {
            statusBarColor(R.color.feed_background)
            navigationBarColor(R.color.feed_background)
            fitsSystemWindows(true)
            statusBarDarkFont(false)
            init()
        }
        talneNorPlayer = talneNorPlayerShareViewModel.optTalneNorPlayer()
        setContentView(R.layout.talnenor_activity_export)

        exportPreview = findViewById(R.id.exportPreview)
        exportProgressBar = findViewById(R.id.exportProgressBar)
        exportProgressTextView = findViewById(R.id.exportProgressTextView)
        exportMask = findViewById(R.id.exportMask)
        backView = findViewById(R.id.backView)
        closeView = findViewById(R.id.closeView)
        exportFinishView = findViewById(R.id.exportFinishView)
        exportTipTitleView = findViewById(R.id.exportTipTitleView)
        exportTipView = findViewById(R.id.exportTipView)

        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        LogKit.d(TAG, "onPause exportFinish: $exportFinish")
        // Leaving the screen before onExportFinished has run counts as a cancel: the compile is
        // cancelled and the activity closed. After the result is shown, pausing does nothing here.
        if (!exportFinish) {
            TalneNorExportEventTrack.onExportVideoCancel()
            talneNorPlayer?.cancelCompile()
            finish()
        }
    }

    companion object {
        private const val TAG = "TalneNorExportActivity"
        /**
         * Offsets in the same 720-wide reference as the watermark size, scaled in
         * genWatermarkParam.
         */
        private const val WATER_MARK_OFFSET_X = 32.0f
        private const val WATER_MARK_OFFSET_Y = 24.0f

        @JvmStatic
        fun createScope() = TalneNorCoroutineScope()

        @JvmStatic
        fun onBackClick(activity: TalneNorExportActivity, view: View?): Any {
            // Only finishes; if the export is still running, onPause then cancels it because
            // exportFinish is still false.
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun onCloseClick(activity: TalneNorExportActivity, view: View?): Any {
            // Cancels the compile directly before finishing, rather than relying on onPause.
            activity.talneNorPlayer?.cancelCompile()
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun onExportFinishClick(activity: TalneNorExportActivity, view: View?): Any {
            // After success the caller gets RESULT_OK. After failure, recreate rebuilds the
            // activity, which runs onCreate again and starts a fresh export with a new file name.
            if (activity.exportSucceeded) {
                // 退出剪同款导出流程
                activity.setResult(android.app.Activity.RESULT_OK)
                activity.finish()
            } else {
                activity.recreate()
            }
            return Unit
        }

        /** The export ended: its result is shown (onExportFinished's UI-thread body, run on the UI thread). */
        @JvmStatic
        fun m(isSuccess: Boolean, activity: TalneNorExportActivity) = activity.onExportFinished(isSuccess)

        /** The preview frame arrived (or null): it is shown and the export starts. */
        @JvmStatic
        fun onPreviewBitmap(activity: TalneNorExportActivity, bitmap: Bitmap?): Any {
            // The frame callback's thread is not fixed here, so both the image update and export
            // are posted to the UI thread.
            activity.runOnUiThread {
                activity.exportPreview.setImageBitmap(bitmap)
                activity.export()
            }
            return Unit
        }
    }
}

/*
 * Runs the one-click flow once the album returns the picked media. It initializes the SDK,
 * recognizes the media and asks the template finder for suited templates on the IO dispatcher. The
 * shared source view model then downloads and parses those templates before the cut UI opens. One
 * non-cancelable loading dialog reports progress at 30, 60 and 100 percent. SDK-init, no-match,
 * download and parse failures each stop the flow with a toast or tip dialog.
 */
package com.volcengine.ck.highlight.ext.hlm

import android.app.Activity
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.customwidget.EOTalneNorLoadingDialog
import com.talnenor.ui.cut.hl.HLResultCode
import com.talnenor.ui.cut.videoedit.customview.TipDialog
import com.talnenor.ui.data.TalneNorPlayItem
import com.talnenor.ui.event.CKEvent
import com.talnenor.ui.init.TalneNorInit
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.volcengine.ck.album.api.IAlbumFinish
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.highlight.HLLog
import com.volcengine.ck.highlight.ext.R
import com.volcengine.ck.highlight.ext.utils.HighLightSDKInitHelper
import com.volcengine.ck.highlight.ext.utils.toMediaItem
import com.volcengine.ck.highlight.ext.utils.toRecognizeMedia
import com.volcengine.ck.highlight.ila.HighLightSDKInit
import com.volcengine.effectone.data.IEOResourceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
class HLMFinishImpl : IAlbumFinish {
    companion object {
        private const val CK_HLM_MONITOR_START = "ck_hlm_monitor_start"
        /**
         * Passed as the count limit to findSuitedTemplate.
         */
        private const val MAX_MATCH_TEMPLATE_COUNT = 3
    }

    override suspend fun finishAction(
        activity: Activity,
        mediaList: List<IMaterialItem>, albumConfig: AlbumConfig
    ) {
        TalneNorInit.init()
        // The caller must pass a FragmentActivity; any other Activity throws ClassCastException
        // here.
        val finishActivity: FragmentActivity = activity as FragmentActivity
        // Obtained against the finishing activity's lifecycle; its prepare call later loads the
        // play list built below.
        val sourceShareVM =
            ShareViewModelProvider.get(
                finishActivity.lifecycle, TalneNorSourceShareVM::class.java
            )
        val loadingDialog = EOTalneNorLoadingDialog(activity)
        // Back presses cannot close the dialog, so only this method's dismiss calls or the window
        // itself end it.
        loadingDialog.setCancelable(false)
        loadingDialog.setContent(activity.getString(R.string.hv_get_template_list))
        loadingDialog.setProgress(30)
        loadingDialog.show()
        // If init fails, the dialog is closed and the method returns before any media is
        // recognized.
        val result = HighLightSDKInitHelper.init()
        if (!result) {
            Toast.makeText(activity, "SDK Init Error", Toast.LENGTH_SHORT).show()
            loadingDialog.dismiss()
            return
        }
        HLLog.i("HLMPerf", "==========一键成片开始==========")
        CKEvent.postCKEvent(CK_HLM_MONITOR_START)
        val matchTemplateInfos =
            withContext(Dispatchers.IO) {
                val recognizeList = mediaList.map { it.toRecognizeMedia() }
                val recognizeResult =
                    HighLightSDKInit.recognizeMedias(recognizeList)
                val templateProvider = HighLightSDKInit.templateProvider
                HighLightSDKInit.templateFinder.findSuitedTemplate(
                    recognizeResult,
                    templateProvider,
                    MAX_MATCH_TEMPLATE_COUNT
                )
            }
        // If the dialog is gone by the time matching ends, the flow stops quietly without
        // preparing templates or opening the cut UI.
        if (!loadingDialog.isShowing) {
            return
        }
        // No suitable template means nothing to play, so the user gets an explanatory tip instead.
        if (matchTemplateInfos.isEmpty()) {
            loadingDialog.dismiss()
            TipDialog.Builder(activity)
                .setTitleText(activity.getString(R.string.hv_no_find_template_title))
                .setDescriptionText(activity.getString(R.string.hv_no_find_template_content))
                .setSureText(activity.getString(R.string.hv_no_find_template_know))
                .setCancelText("")
                .create()
                .show()
            return
        }
        val playList = matchTemplateInfos.map {
            // Each template's payload is cast unchecked to IEOResourceItem and paired with its
            // matched media, converted to media items.
            val item = it.template.any as IEOResourceItem
            TalneNorPlayItem(
                item,
                it.mediaList.map { media -> media.toMediaItem() }
            )
        }

        // status 1:下载模版资源 2:模板解析
        val resultCode = sourceShareVM.prepare(playList) { status ->
            when (status) {
                // Download stage moves the bar from 30 to 60.
                1 -> {
                    loadingDialog.setContent(activity.getString(R.string.hv_get_template_down))
                    loadingDialog.setProgress(60)
                }
                2 -> {
                    loadingDialog.setContent(activity.getString(R.string.hv_get_template_analysis))
                    loadingDialog.setProgress(100)
                }
            }
        }
        // Every non-OK code closes the dialog and returns, but only download and parse failures
        // show a tip; other codes end silently.
        if (resultCode != HLResultCode.OK.value) {
            loadingDialog.dismiss()
            if (resultCode == HLResultCode.DOWNLOAD_TEMPLATE_FAILED.value) {
                TipDialog.Builder(activity)
                    .setTitleText(activity.getString(R.string.hv_down_template_error_title))
                    .setDescriptionText(activity.getString(R.string.hv_down_template_error_content))
                    .setSureText(activity.getString(R.string.hv_down_template_error_know))
                    .setCancelText("")
                    .create()
                    .show()
            } else if (resultCode == HLResultCode.PARSER_TEMPLATE_FAILED.value) {
                TipDialog.Builder(activity)
                    .setTitleText(activity.getString(R.string.hv_template_analysis_failed_title))
                    .setDescriptionText(activity.getString(R.string.hv_template_analysis_failed_content))
                    .setSureText(activity.getString(R.string.hv_template_analysis_failed_know))
                    .setCancelText("")
                    .create()
                    .show()
            }
            return
        }
        loadingDialog.dismiss()
        // The intent is built only after prepare succeeded, and 30001 is the request code its
        // result comes back under.
        val intent = TalneNorUIIF.createCutUIIntent(activity, true)
        finishActivity.startActivityForResult(intent, 30001)
    }
}

/*
 * Scans the device album for "moments" and shows them in a two-column grid; tapping one prepares
 * its matched templates and opens the cut screen. onCreate shows a scan dialog and launches one
 * coroutine in the screen's MomentScope, which initialises both SDKs, loads and converts album
 * materials, fetches templates, registers the progress listener and then starts the scan. The
 * listener's callbacks drive the progress bar, the progress text, the dialog and the list adapter.
 * A tap goes through onMomentClicked to toTalneNorPage. onDestroy cancels the scope and
 * unregisters the listener, so callbacks and pending work stop with the screen.
 */
package com.volcengine.ck.highlight.ext.moment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.visibleOrInvisible
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.customwidget.EOTalneNorLoadingDialog
import com.talnenor.ui.cut.hl.HLResultCode
import com.talnenor.ui.cut.videoedit.customview.TipDialog
import com.talnenor.ui.data.TalneNorPlayItem
import com.talnenor.ui.init.TalneNorInit
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.gyf.immersionbar.ImmersionBar
import com.volcengine.ck.album.base.AlbumSource
import com.volcengine.ck.highlight.data.EORecognizeMedia
import com.volcengine.ck.highlight.ext.R
import com.volcengine.ck.highlight.ext.utils.HighLightSDKInitHelper
import com.volcengine.ck.highlight.ext.utils.toMediaItem
import com.volcengine.ck.highlight.ext.utils.toRecognizeMedia
import com.volcengine.ck.highlight.ila.HighLightSDKInit
import com.volcengine.ck.highlight.ila.MomentScope
import com.volcengine.ck.logkit.LogKit
import com.volcengine.ck.moment.ILAMomentSDK
import com.volcengine.ck.moment.base.CKMoment
import com.volcengine.ck.moment.base.EOMomentTemplate
import com.volcengine.ck.moment.base.WrapperCKMomentStateListener
import com.volcengine.ck.moment.data.CKMomentData
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.widget.DebouncedOnClickListener
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.cancel

class EOMomentActivity : AppCompatActivity() {
    companion object {
        const val TAG = "CKMomentActivity"
        /**
         * Passed as maxMatchTemplateCount to ILAMomentSDK.startCalculate through initSDK.
         */
        const val MAX_MATCH_TEMPLATE_COUNT = 5

        @JvmStatic
        fun createMomentListAdapter() = MomentListAdapter()

        // The screen's lazy values (EOMomentActivityFunction kinds 0, 1 and 2).
        @JvmStatic
        fun resolveLoadingDialog(activity: EOMomentActivity): EOTalneNorLoadingDialog =
            EOTalneNorLoadingDialog(activity, R.style.EOTalneNorDialogNoShadow).apply {
                // Cancelling the scan dialog finishes the activity, and onDestroy then cancels the
                // scope and unregisters the SDK listener.
                setCancelable(true)
                setContent(activity.getString(R.string.hv_scan_album))
                setOnCancelListener { activity.finish() }
            }

        @JvmStatic
        fun resolveToTalneNorLoadingDialog(activity: EOMomentActivity): EOTalneNorLoadingDialog =
            EOTalneNorLoadingDialog(activity).apply {
                // This dialog cannot be cancelled, so it stays up while the templates are
                // prepared; every branch of toTalneNorPage dismisses it.
                setCancelable(false)
                setContent(activity.getString(com.talnenor.ui.R.string.talnenor_common_loading))
            }

        @JvmStatic
        fun resolveTalneNorSourceShareVM(activity: EOMomentActivity): TalneNorSourceShareVM =
            ShareViewModelProvider.get(activity.lifecycle, TalneNorSourceShareVM::class.java)

        /** A moment tapped in the list (the list's click action): its templates open in the screen's scope. */
        @JvmStatic
        fun onMomentClicked(activity: EOMomentActivity, index: Int, moment: CKMoment): Job =
            activity.scope.launch {
                activity.toTalneNorPage(moment)
            }
    }

    // Loads all album materials, newest first.
    private suspend fun getMaterials(): List<IMaterialItem> {
        // Suspends until AlbumSource calls back. The isActive check stops a callback that arrives
        // after cancellation from resuming the coroutine. Passing Int.MAX_VALUE puts no limit on
        // the count from this side, and sorting by date means items with dates 3, 1, 2 come out as
        // 3, 2, 1.
        return suspendCancellableCoroutine { cont ->
            AlbumSource.getMaterials(Int.MAX_VALUE, this) { list ->
                if (cont.isActive) {
                    cont.resume(list.sortedByDescending { it.date })
                }
            }
        }
    }

    /**
     * Created on first access, which is the show() call in onCreate; the listener callbacks reuse
     * the same instance later.
     */
    private val loadingDialog: EOTalneNorLoadingDialog by lazy { resolveLoadingDialog(this) }

    /**
     * Set in initView. The listener callbacks read these views, so initView must run before
     * initSDK; the order of onCreate guarantees this.
     */
    private lateinit var contentList: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView

    private val toTalneNorLoading: EOTalneNorLoadingDialog by lazy { resolveToTalneNorLoadingDialog(this) }

    private val talnenorSourceShareVM: TalneNorSourceShareVM by lazy { resolveTalneNorSourceShareVM(this) }

    private val momentListAdapter: MomentListAdapter by lazy { createMomentListAdapter() }

    /**
     * Every coroutine of the screen runs here and is cancelled in onDestroy.
     */
    private val scope: MomentScope = MomentScope()

    private fun initRecyclerView() {
        contentList.setHasFixedSize(true)
        // Two vertical columns; GAP_HANDLING_NONE stops the layout from moving items around to
        // fill uneven gaps.
        contentList.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        contentList.adapter = momentListAdapter
        // Clicks run in the activity scope, so a pending toTalneNorPage stops when the screen is
        // destroyed.
        momentListAdapter.clickAction = { index, moment -> onMomentClicked(this, index, moment) }
    }

    private fun initSDK(
        templateList: List<EOMomentTemplate>,
        maxMatchTemplateCount: Int
    ) {
        // Registered before startCalculate here and before startScan in onCreate, so no progress
        // or update callback is missed.
        ILAMomentSDK.registerListener(object : WrapperCKMomentStateListener() {
            @SuppressLint("SetTextI18n")
            override fun onProgress(value: Int) {
                // Prefixes the reported value to a percent sign, e.g. 40 gives the label followed
                // by "40%"; the bar and the dialog receive the same value.
                progressText.text = "扫描进度：" + value + "%"
                progressBar.progress = value
                loadingDialog.setProgress(value)
            }

            override fun onUpdate() {
                // onUpdate can fire many times. The isShowing guard lets the first update close
                // the scan dialog, and later updates skip the dismiss.
                if (loadingDialog.isShowing) loadingDialog.dismiss()
                progressText.visibleOrInvisible = true
                updateContentList(ILAMomentSDK.momentList)
            }

            override fun didFinish() {
                // Hides both progress views once the SDK reports the end; the list keeps the
                // moments delivered by onUpdate.
                loadingDialog.dismiss()
                progressText.visibleOrInvisible = false
                progressBar.visibleOrInvisible = false
            }
        })
        ILAMomentSDK.startCalculate(CKMomentData.getMoments(templateList), maxMatchTemplateCount)
    }

    private fun initView() {
        findViewById<View>(R.id.ck_moment_ic_back).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }

        })
        progressText = findViewById(R.id.eo_moment_progress_text)
        contentList = findViewById(R.id.ck_moment_content_list)
        progressBar = findViewById(R.id.eo_moment_progress)
        initRecyclerView()
    }

    suspend fun toTalneNorPage(moment: CKMoment) {
        toTalneNorLoading.show()
        // A null result counts as no match: the loading dialog closes and nothing opens.
        val matchTemplateMediaInfos =
            ILAMomentSDK.getTemplateAndAssets(moment) ?: emptyList()
        if (matchTemplateMediaInfos.isEmpty()) {
            toTalneNorLoading.dismiss()
            return
        }
        // Turns each match into one play item: the template's any value, cast to IEOResourceItem,
        // plus its media converted with toMediaItem.
        val list = matchTemplateMediaInfos.map { info ->
            TalneNorPlayItem(
                (info.template.any as IEOResourceItem),
                info.mediaList.map { it.toMediaItem() })
        }
        // The returned code is compared with HLResultCode values; only OK opens the cut screen.
        val ret = talnenorSourceShareVM.prepare(list)
        if (ret == HLResultCode.OK.value) {
            toTalneNorLoading.dismiss()
            startActivity(TalneNorUIIF.createCutUIIntent(this, true))
        } else {
            toTalneNorLoading.dismiss()
            // Only download and parse failures show a tip dialog, with an empty cancel text. Any
            // other non-OK code just closes the loading dialog.
            if (ret == HLResultCode.DOWNLOAD_TEMPLATE_FAILED.value) {
                TipDialog.Builder(this)
                    .setTitleText(getString(R.string.hv_down_template_error_title))
                    .setDescriptionText(getString(R.string.hv_down_template_error_content))
                    .setSureText(getString(R.string.hv_down_template_error_know))
                    .setCancelText("")
                    .create()
                    .show()
            } else if (ret == HLResultCode.PARSER_TEMPLATE_FAILED.value) {
                TipDialog.Builder(this)
                    .setTitleText(getString(R.string.hv_template_analysis_failed_title))
                    .setDescriptionText(getString(R.string.hv_template_analysis_failed_content))
                    .setSureText(getString(R.string.hv_template_analysis_failed_know))
                    .setCancelText("")
                    .create()
                    .show()
            }
        }
    }

    private fun updateContentList(data: List<CKMoment>?) {
        // A null or empty list leaves the adapter as it is, so an empty update never clears
        // moments already shown.
        if (data?.isNotEmpty() == true) {
            momentListAdapter.updateItems(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status and navigation bars are set up before setContentView, together with
        // fitsSystemWindows.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.BGPrimary)
            fitsSystemWindows(true)
            navigationBarColor(R.color.BGPrimary)
            statusBarDarkFont(false)
        }.init()
        setContentView(R.layout.activity_ck_moment)
        initView()
        // Shown before the coroutine starts. It closes on the first onUpdate or on didFinish, or
        // when the user cancels it, which finishes the screen.
        loadingDialog.show()

        scope.launch {
            // TalneNorInit runs before the highlight SDK; if the highlight init fails, no listener
            // is registered and no scan starts.
            TalneNorInit.init()
            val hlsdkInit = HighLightSDKInitHelper.init()
            if (!hlsdkInit) {
                LogKit.e(TAG, "ILASDK Init failed", null)
                return@launch
            }
            val mediaList = ArrayList<EORecognizeMedia>()
            // The logged time covers loading the album and converting it to recognize media.
            val startTime = System.currentTimeMillis()
            val materials = getMaterials()
            // The conversion runs on the IO dispatcher, while the list is only read after
            // withContext returns.
            withContext(Dispatchers.IO) {
                mediaList.addAll(materials.map { it.toRecognizeMedia() })
            }
            val endTime = System.currentTimeMillis()
            LogKit.i(
                TAG,
                "media materials recognizing time:" + (endTime - startTime)
            )
            LogKit.i(TAG, "media materials total size:" + mediaList.size)
            // The template list is also fetched on IO, so the main thread does not block.
            val templateList = withContext(Dispatchers.IO) {
                HighLightSDKInit.templateProvider.provideTemplateList()
            }
            // The listener is registered and calculation is configured before startScan feeds the
            // media in.
            initSDK(templateList, MAX_MATCH_TEMPLATE_COUNT)
            ILAMomentSDK.startScan(mediaList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending init or toTalneNorPage. Unregistering keeps SDK callbacks
        // away from the views of the destroyed screen.
        scope.cancel()
        ILAMomentSDK.unregisterListener()
    }
}

/*
 * Collects event-tracking parameters for the recorder screen. It listens to the camera, filter,
 * beauty, sticker and duet view models and merges their report parameters into one map.
 * initObserver registers the observers and starts a background loop that re-reports preview
 * parameters at intervals. onResume and onPause switch that loop on and off through
 * isCoroutineRunning, and onDestroy cancels its scope. Every reporting path checks
 * canBuildReportParam first, and cameraViewModel.isDuet picks the duet or the plain preview calls.
 */
package com.volcengine.effectone.recorderui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.volcengine.effectone.filter.EOFilterItem
import com.volcengine.effectone.filter.FilterIntensity
import com.volcengine.effectone.filter.FilterViewModel
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recorderui.beauty.BeautyViewModel
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.duet.DuetViewModel
import com.volcengine.effectone.recorderui.duet.RecorderDuetItem
import com.volcengine.effectone.sticker.EOBaseStickerViewModel
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class RecoderEventTrackViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

    companion object {
        /**
         * Resolves the instance through EffectOneViewModelFactory, keyed by this activity and
         * class, rather than constructing it directly.
         */
        fun get(activity: FragmentActivity): RecoderEventTrackViewModel {
            return EffectOneViewModelFactory.getViewModel(
                activity,
                RecoderEventTrackViewModel::class.java
            )
        }
    }

    private fun updatePreviewInitTime() {

    }

    private fun updatePreviewOpenCameraTime() {

    }

    private fun updateStartCaptureTime() {

    }

    private fun updateFinishCaptureTime() {

    }

    private fun updateSwitchCameraTime() {

    }

    private fun updateSwitchCameraSucTime() {

    }

    private fun updateDuetLayout(name: String) {

    }


    open val cameraViewModel: CameraViewModel = CameraViewModel.get(activity)
    private val duetViewModel = DuetViewModel.get(activity)
    private val filterViewModel = FilterViewModel.get(activity)
    private val beautyViewModel = BeautyViewModel.get(activity)
    /**
     * Lazy, so the sticker view model is resolved only when initObserver reaches the sticker
     * observer.
     */
    private val recorderStickerViewModel by lazy {
        EOBaseStickerViewModel.get(activity)
    }

    /**
     * Lazy scope with its own Job on Dispatchers.Default; cancelling it in onDestroy also cancels
     * the periodic loop launched as its child.
     */
    private val scope by lazy {
        object : CoroutineScope {
            val job = Job()
            override val coroutineContext: CoroutineContext
                get() = job + Dispatchers.Default
        }
    }
    /**
     * Set true in onResume and false in onPause; the periodic loop reads it on each pass to decide
     * between reporting and idle polling.
     */
    private var isCoroutineRunning = false

    private fun printEventTrackLogByIntervals(scope: CoroutineScope) {
        if (!canBuildReportParam()) return

        // Reports every 10 s while resumed, polls every 5 s while paused
        scope.launch(Dispatchers.IO) {
            // Example: pausing during the 10 s wait lets the loop wake, see false and then sleep 5
            // s at a time; after onResume the next report comes once the current 5 s or 10 s delay
            // ends.
            while (isActive) {
                if (!isCoroutineRunning) {
                    delay(5000)
                    continue
                }
                // isDuet is read on every pass, so a mode change between ticks switches which pair
                // of parameter and report calls runs.
                if (cameraViewModel.isDuet) {
                    updateReportPreviewDuetLogParamParam(buildReportParam())
                    previewDuetLogDoReport()
                } else {
                    updateReportPreviewLogParamParam(buildReportParam())
                    previewLogDoReport()
                }
                delay(10000)
            }
        }
    }

    /**
     * Gate checked by every build path, by initObserver and by onResume; it returns false, so
     * those paths return before doing any work.
     */
    private fun canBuildReportParam() = false

    /**
     * A fresh map is built per call, merging camera, then beauty, then filter parameters; a key
     * present in several maps keeps the later value, so filter wins over beauty and beauty over
     * camera.
     */
    private fun buildReportParam(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            putAll(cameraViewModel.getReportParam())
            putAll(beautyViewModel.getReportParam())
            putAll(filterViewModel.getReportParam())
        }
    }


    private fun previewLogDoReport() {

    }

    private fun previewDuetLogDoReport() {

    }

    private fun recordLogDoReport() {

    }

    private fun shotScreenLogDoReport() {

    }

    private fun cameraChangeLogDoReport() {

    }


    private fun buildReportRecordLogParam() {
        if (!canBuildReportParam()) return
        updateReportRecordLogParam(buildReportParam())
    }

    private fun buildReportShotScreenLogParam() {
        if (!canBuildReportParam()) return
        updateShotScreenLogParam(buildReportParam())
    }

    private fun updateReportRecordLogParam(param: MutableMap<String, String>) {

    }

    private fun updateShotScreenLogParam(param: MutableMap<String, String>) {

    }

    private fun buildReportSwitchCameraLogParam() {
        if (!canBuildReportParam()) return
        updateReportSwitchCameraLogParam(buildReportParam())
    }

    private fun updateReportSwitchCameraLogParam(param: MutableMap<String, String>) {

    }

    /**
     * Only a non-null scope starts the periodic loop; the observers call this without one, so a
     * settings change refreshes parameters without starting extra loops.
     */
    private fun buildReportPreviewLogParam(scope: CoroutineScope? = null) {
        if (!canBuildReportParam()) return
        if (cameraViewModel.isDuet) {
            updateReportPreviewDuetLogParamParam(buildReportParam())
        } else {
            updateReportPreviewLogParamParam(buildReportParam())
        }
        scope?.let {
            printEventTrackLogByIntervals(scope)
        }
    }

    private fun updateReportPreviewLogParamParam(param: MutableMap<String, String>) {

    }

    private fun updateReportPreviewDuetLogParamParam(param: MutableMap<String, String>) {

    }

    fun initObserver(viewLifecycleOwner: LifecycleOwner) {
        if (!canBuildReportParam()) return

        // The only call that passes the scope; running initObserver again past the gate would
        // launch a second loop in the same scope.
        buildReportPreviewLogParam(scope)


        filterViewModel.filterChanged.observe(viewLifecycleOwner) { item: EOFilterItem? ->
            if (item == null) return@observe
            buildReportPreviewLogParam()
        }

        filterViewModel.filterIntensity.observe(viewLifecycleOwner) { intensity: FilterIntensity? ->
            if (intensity == null) return@observe
            buildReportPreviewLogParam()
        }

        beautyViewModel.beautyChanged.observe(viewLifecycleOwner) {
            buildReportPreviewLogParam()
        }

        beautyViewModel.beautyIntensityChanged.observe(viewLifecycleOwner) { item: ComposerItem? ->
            if (item == null) return@observe
            buildReportPreviewLogParam()
        }

        recorderStickerViewModel.selectedItem.observe(viewLifecycleOwner) { wrapper: EOBaseStickerItemWrapper? ->
            if (wrapper == null) return@observe
            buildReportPreviewLogParam()
        }

        cameraViewModel.recordAction.observe(viewLifecycleOwner) { action: RecordAction? ->
            if (action == null) return@observe
            // START_RECORD only captures parameters; STOP_RECORD captures them again before
            // reporting, so the record report reflects the state at stop. Other actions fall
            // through to the empty branch.
            when (action) {
                RecordAction.START_RECORD -> {
                    buildReportRecordLogParam()
                }
                RecordAction.STOP_RECORD -> {
                    buildReportRecordLogParam()
                    recordLogDoReport()
                }
                RecordAction.TAKE_PIC_START -> {
                    updateStartCaptureTime()
                }
                RecordAction.TAKE_PIC_FINISH -> {
                    updateFinishCaptureTime()
                    buildReportShotScreenLogParam()
                    shotScreenLogDoReport()
                }
                else -> {

                }
            }
        }

        // Camera switching is handled in two phases: the direction change marks the switch time
        // and captures parameters, and the switchCameraResult observer below sends the report.
        cameraViewModel.cameraDirection.observe(viewLifecycleOwner) { id: CameraFacingId? ->
            if (id == null) return@observe
            updateSwitchCameraTime()
            buildReportSwitchCameraLogParam()
        }

        // Only null is skipped, so a false result also leads to the camera-change report.
        cameraViewModel.switchCameraResult.observe(viewLifecycleOwner) { result: Boolean? ->
            if (result == null) return@observe
            updateSwitchCameraSucTime()
            cameraChangeLogDoReport()
        }

        // Any non-null open result, true or false, triggers a preview report for the current mode.
        cameraViewModel.cameraOpenResult.observe(viewLifecycleOwner) { result: Boolean? ->
            if (result == null) return@observe
            updatePreviewOpenCameraTime()
            if (cameraViewModel.isDuet) {
                previewDuetLogDoReport()
            } else {
                previewLogDoReport()
            }
        }

        duetViewModel.currentDuetLayout.observe(viewLifecycleOwner) { item: RecorderDuetItem? ->
            if (item == null) return@observe
            updateDuetLayout(item.name())
        }

    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling the scope's Job stops the periodic loop; since scope is lazy, this also
        // creates it if initObserver never touched it.
        scope.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isCoroutineRunning = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Set before the gate check, so the flag follows the lifecycle whatever the gate returns.
        isCoroutineRunning = true
        if (!canBuildReportParam()) return
        updatePreviewInitTime()
    }
}

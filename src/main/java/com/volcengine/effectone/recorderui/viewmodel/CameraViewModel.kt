/*
 * Connects the recorder SDK's RecordManager to UI observers: LiveData fields mirror camera
 * direction, flash, record action, clip time and total time, and the init block registers a
 * listener that fills them from recorder callbacks. Total time takes recording speed into account
 * by keeping two offsets, the speed-adjusted and raw durations of finished clips, which are
 * refreshed after each stop or deletion. Effects are stacked on the recorder as composer nodes in
 * a fixed order: beauty nodes replace the whole set, then filter and duet nodes are appended, and
 * the sticker is set separately. The stored beauty list, filter, duet and sticker let
 * resetComposerNodes rebuild that stack.
 */
package com.volcengine.effectone.recorderui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.ss.android.vesdk.VEUtils
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.filter.EOFilterItem
import com.volcengine.effectone.recordersdk.RecordManager
import com.volcengine.effectone.recordersdk.api.EORecordStateListener
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.DuetMicrophoneState
import com.volcengine.effectone.recordersdk.base.FlashState
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recordersdk.utils.RecorderSdkUtils
import com.volcengine.effectone.recorderui.base.RecorderInitConfig
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.duet.RecorderDuetItem
import com.volcengine.effectone.utils.postOnUiThread
import com.volcengine.effectone.utils.runOnUiThread
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory
import kotlin.math.max

open class CameraViewModel(activity: FragmentActivity) : BaseViewModel(activity) {
    companion object {
        /**
         * The `as` cast throws if the factory hands back a view model of another type.
         */
        fun get(activity: FragmentActivity): CameraViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                CameraViewModel::class.java
            ) as CameraViewModel
        }
    }
    private var currentDuet: RecorderDuetItem? = null
    private var currentFilter: EOFilterItem? = null
    /**
     * Falls back to a default RecorderInitConfig when none is registered; this must run before
     * cameraDirection, which reads its default direction.
     */
    val initConfig: RecorderInitConfig = (InnerEffectOneConfigList.configMap[RecorderInitConfig::class.java] as? RecorderInitConfig) ?: RecorderInitConfig()
    private val beautyNodeList = mutableListOf<ComposerItem>()
    private var recordedSpeedTime = 0L
    private var recordedNormalTime = 0L
    /**
     * Written only by setSticker; resetComposerNodes applies it again when it is not empty.
     */
    var currentSticker = ""
        private set
    var currentBGM = ""

    // Maps the raw recorder time to the total time adjusted for the recording speed
    private fun calculateCurrentTime(time: Long): Long {
        // With finished clips giving recordedSpeedTime 5000 and recordedNormalTime 7000, a raw
        // time of 9000 at speed 0.5 gives 5000 + 2000 / 0.5 = 9000; a null speed counts as 1.
        return recordedSpeedTime + ((time - recordedNormalTime) / (recordSpeed.value ?: 1f)).toLong()
    }

    private fun checkVEMediaInfo() {
        val record = recordManager.getRecordedVideoPath()
        if (record.isEmpty()) {
            return
        }
        // Only the newest clip is checked, and a non-zero result is just logged, with no other
        // effect.
        val v = record.last()
        val result = VEUtils.isCanImport(v.path)
        if (result != 0) {
            LogKit.e("checkVEMediaInfo", "media info check failed, videoPath: ${v.path}", null)
        }
    }

    val cameraDirection = MutableLiveData<CameraFacingId>().apply {
        value = initConfig.defaultCameraDirection
    }
    val flashState = MutableLiveData<FlashState>().apply {
        value = FlashState.OFF
    }
    val recordAction = MutableLiveData<RecordAction>()
    val recordTotalTime = MutableLiveData<Long>()
    val recordSpeed = MutableLiveData<Float>().apply { value = 1f }
    /**
     * Lazy, so it is created on first use, which is the init block below.
     */
    val recordManager by lazy { getEORecordManager() }
    val switchCameraResult = MutableLiveData<Boolean>()
    val cameraOpenResult = MutableLiveData<Boolean>()
    val deleteAllVideoEvent = MutableLiveData<Unit>()
    val currentRecordClipTime = MutableLiveData<Long>()

    /**
     * Placed after the LiveData fields so they exist before any callback can write to them.
     */
    init {
        recordManager.registerRecordListener(object : EORecordStateListener {
            override fun onCurrentRecording(time: Long) {
                currentRecordClipTime.value = time
            }

            override fun onRecording(time: Long) {
                recordTotalTime.value = calculateCurrentTime(time)
            }

            override fun onStartRecord() {
                recordAction.value = RecordAction.START_RECORD
            }

            override fun onStopRecord(endTime: Long, isSuc: Boolean) {
                if (isSuc){
                    // Computed with the offsets of the earlier clips, before updateRecordedTime
                    // adds this clip into them.
                    recordTotalTime.value = calculateCurrentTime(endTime)
                    updateRecordedTime()
                    checkVEMediaInfo()
                }else{
                    // A failed stop discards its clip, which also refreshes the offsets and emits
                    // DELETE_VIDEO.
                    deleteLastVideo()
                }
                recordAction.value = RecordAction.STOP_RECORD
            }
        })
    }

    /**
     * Reached through the lazy recordManager during construction, so an override runs before the
     * subclass's own properties are set.
     */
    open fun getEORecordManager(): RecordManager {
        return RecorderSdkUtils.getRecordManager()
    }

    /**
     * Null LiveData values are reported as empty strings.
     */
    override fun getReportParam(): Map<String, String> = buildMap {
        put("cameraPosition", cameraDirection.value?.name ?: "")
        put("resolution", initConfig.defaultResolution.value.toString())
        put("zoomFactor", recordManager.getCurrentZoomValue().toString())
        put("exposureBias", recordManager.getCurrentExposureValueValue().toString())
        put("flash", flashState.value?.name ?: "")
        put("previewFrameRate", recordManager.getCurrentFps().toString())
    }

    fun deleteAllVideos() {
        // Emitted before any clip is removed.
        deleteAllVideoEvent.value = Unit
        // Ends only if each recordManager.deleteLastVideo shrinks the list from
        // getRecordedVideoPath.
        while (!isRecordListEmpty()) {
            deleteLastVideo()
        }
        // Set at once; each delete also posts a delayed update that later writes the remaining
        // speed-adjusted time again.
        recordTotalTime.value = 0
    }

    fun deleteLastVideo() {
        // No-op with no clips, so no DELETE_VIDEO is emitted.
        if (isRecordListEmpty()) {
            return
        }
        recordManager.deleteLastVideo()
        // Offsets and total time are updated 50 ms later on the UI thread, not inside this call.
        postOnUiThread(50L) {
            updateRecordedTime()
            recordTotalTime.value = max(recordedSpeedTime, 0L)
            recordAction.value = RecordAction.DELETE_VIDEO
        }
    }

    fun injectLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(recordManager)
    }

    fun isRecordListEmpty(): Boolean {
        return recordManager.getRecordedVideoPath().isEmpty()
    }

    fun isRecording(): Boolean {
        // True from START_RECORD until STOP_RECORD or DELETE_VIDEO replaces it.
        return recordAction.value == RecordAction.START_RECORD
    }

    fun setBeauty(composerItemList: List<ComposerItem>) {
        // Items that were applied before but are missing from the new list, matched by pathNode,
        // are set to 0 first. For example, going from {A, B} to {B, C} sets A to 0.
        for (beautyItem in beautyNodeList) {
            val targetItem = (composerItemList).find { it.pathNode == beautyItem.pathNode }
            if (targetItem == null) {
                recordManager.updateComposerNode(beautyItem.path, beautyItem.composeNode.key, 0f)
            }
        }
        beautyNodeList.clear()
        beautyNodeList.addAll(composerItemList)
        // Replacing the node set also drops the filter and duet nodes, so both are appended again
        // below.
        recordManager.setComposerNodesWithTag(
            composerItemList.map { it.pathNodeValue }.toTypedArray(),
            composerItemList.size,
            Array(composerItemList.size) { "" }
        )
        currentFilter?.let {
            // A clear filter adds no node.
            if (!it.isClear()) {
                recordManager.appendComposerNodesWithTag(
                    arrayOf(it.toNodePath()),
                    1,
                    arrayOf("")
                )
            }
        }
        currentDuet?.let {
            recordManager.appendComposerNodesWithTag(
                arrayOf(it.nodePath()),
                1,
                arrayOf("")
            )
        }
    }

    fun setFilter(filterItem: EOFilterItem) {
        // The old filter node is removed first, so at most one filter node is applied.
        currentFilter?.let { filter ->
            recordManager.removeComposerNodes(arrayOf(filter.toNodePath()), 1)
        }
        if (filterItem.isClear()) {
            // Clearing leaves no filter node, and later rebuilds skip it too.
            currentFilter = null
            return
        }
        currentFilter = filterItem
        recordManager.appendComposerNodesWithTag(
            arrayOf(filterItem.toNodePath()),
            1,
            arrayOf("")
        )
    }

    fun changeDuetItem(duetItem: RecorderDuetItem) {
        // The previous duet node is removed first so that only one duet node stays applied.
        currentDuet?.let { duet ->
            recordManager.removeComposerNodes(arrayOf(duet.nodePath()), 1)
        }
        currentDuet = duetItem
        recordManager.appendComposerNodesWithTag(
            arrayOf(duetItem.nodePath()),
            1,
            arrayOf("")
        )
    }

    fun initComposerResource(
        beautyItemList: List<ComposerItem>,
        filterItem: EOFilterItem?,
        duetItem: RecorderDuetItem?
    ) {
        // Unlike setFilter, this stores the items without removing old nodes; setBeauty then
        // applies beauty first and appends the filter and duet after it.
        currentFilter = filterItem
        currentDuet = duetItem
        setBeauty(beautyItemList)
    }

    /**
     * Rebuilds the stack from stored state in the order beauty, filter, sticker, duet.
     */
    fun resetComposerNodes() {
        recordManager.setComposerNodesWithTag(
            beautyNodeList.map { it.pathNodeValue }.toTypedArray(),
            beautyNodeList.size,
            Array(beautyNodeList.size) { "" }
        )
        currentFilter?.let {
            if (!it.isClear()) {
                recordManager.appendComposerNodesWithTag(
                    arrayOf(it.toNodePath()),
                    1,
                    arrayOf("")
                )
            }
        }
        if (currentSticker.isNotEmpty()) {
            recordManager.setSticker(currentSticker)
        }
        currentDuet?.let {
            recordManager.appendComposerNodesWithTag(
                arrayOf(it.nodePath()),
                1,
                arrayOf("")
            )
        }
    }

    fun setSticker(stickerPath: String) {
        currentSticker = stickerPath
        recordManager.setSticker(stickerPath)
    }

    fun switchCamera() {
        // The callback reports success on the UI thread later, while cameraDirection below changes
        // at once.
        recordManager.switchCamera {
            runOnUiThread {
                switchCameraResult.value = true
            }
        }
        cameraDirection.value = when (cameraDirection.value) {
            CameraFacingId.FACING_FRONT -> CameraFacingId.FACING_BACK
            CameraFacingId.FACING_BACK -> CameraFacingId.FACING_FRONT
            else -> initConfig.defaultCameraDirection
        }
    }

    fun switchCameraById(cameraId: String) {
        // Does not update cameraDirection.
        recordManager.switchCameraById(cameraId)
    }

    fun swapDuetLayout() {
        // No-op without a duet item.
        currentDuet?.let {
            recordManager.removeComposerNodes(arrayOf(it.nodePath()), 1)
            recordManager.appendComposerNodesWithTag(
                arrayOf(it.swapNodePath()),
                1,
                arrayOf("")
            )
        }
    }

    fun updateBeauty(item: ComposerItem) {
        recordManager.updateComposerNode(item.path, item.composeNode.key, item.composeNode.value)
    }

    fun updateFilterIntensity(value: Float) {
        // Does nothing when no filter is set; the intensity goes under the key "Filter_ALL" of the
        // filter's path.
        currentFilter?.let { filter ->
            recordManager.updateComposerNode(filter.path(), "Filter_ALL", value)
        }
    }

    fun updateRecordedTime(){
        var speedTime = 0L
        var normalTime = 0L
        // Clips (4000, speed 2) and (3000, speed 1) give speedTime 2000 + 3000 = 5000 and
        // normalTime 7000.
        recordManager.getRecordedVideoPath().forEach {
            speedTime += (it.duration / it.speed).toLong()
            normalTime += it.duration
        }
        recordedSpeedTime = speedTime
        recordedNormalTime = normalTime
    }

    /**
     * Returns 0 before the first time update.
     */
    fun getCurrentTotalTime(): Long = recordTotalTime.value ?: 0L

    var isDuet = false

    var duetVideoPath: String = ""

    var duetAudioPath: String = ""

    /**
     * Starts OFF.
     */
    val duetMicroPhoneState = MutableLiveData<DuetMicrophoneState>().apply {
        value = DuetMicrophoneState.OFF
    }
}

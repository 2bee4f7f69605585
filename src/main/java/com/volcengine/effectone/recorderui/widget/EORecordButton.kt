/*
 * Draws a circular record button as a custom View and turns taps into photo or video capture calls
 * on listeners supplied by the host. onDraw chooses between an idle look and a recording look,
 * which shows a progress arc and segment marks. Recording starts only if the video listener's
 * startRecord returns true. It moves NO_RECORD → IS_RECORDING → IS_STOPRECORDING, and a second
 * updateStopRecordingState call returns it to NO_RECORD. Size and colour changes are animated with
 * ValueAnimator into private copies of the configs, so the shared defaults in allConfig keep their
 * values.
 */
package com.volcengine.effectone.recorderui.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.recorderui.api.EORecordTakePicListener
import com.volcengine.effectone.recorderui.api.EORecordTakeVideoListener
import com.volcengine.effectone.utils.NoDoubleClickUtils
import kotlin.math.roundToLong

/**
 * The host must call setTotalDuration with a value above zero before a VIDEO-mode tap can start
 * recording, because the click guard rejects progress >= totalDuration and that holds when both
 * are 0.
 */
class EORecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Angles follow Android canvas rules: 0° points to 3 o'clock and positive sweeps run
     * clockwise, so START_ANGEL of -90 starts arcs at 12 o'clock.
     */
    companion object {
        private const val TAG = "EORecordButton"

        /**
         * 动画时长
         */
        private const val ANIM_DURATION = 300L

        /**
         * 起始角度
         */
        private const val START_ANGEL = -90f

        /**
         * 整圆扫过角度
         */
        private const val ANGEL_360 = 360f
    }

    private val argbEvaluator by lazy {
        ArgbEvaluator()
    }

    /**
     * Both listeners are nullable; taps and stops call them through ?. and do nothing when they
     * are unset.
     */
    private var takePicListener: EORecordTakePicListener? = null
    private var takeVideoListener: EORecordTakeVideoListener? = null

    /**
     * The mode is changed only through changeRecordMode, which refuses once any progress exists.
     */
    internal var currentRecordMode = RecordMode.VIDEO
    internal var currentRecordState = RecordState.NO_RECORD

    /**
     * In the same unit as progress and the end-point times, and 0 means unknown. While it is 0,
     * setProgress and markEndPoint return early and no progress arc is drawn.
     */
    private var totalDuration = 0L
    private var progress = 0L
    /**
     * Set while the stop animation runs, so a setProgress call that reaches totalDuration during
     * that time does not call stopRecordPerform a second time.
     */
    private var isStopAnimating = false

    /**
     * 所有状态下的配置
     */
    private val allConfig = EORecordButtonAllConfig(context, attrs)

    /*** 拆分配置 针对每一个状态   ***/

    // 动画对应，切换至录制中：从当前值 到 开始录制配置对应的内环图形
    private var recordingStartConfig: RecordingConfig = allConfig.recordingStartConfig.copy()

    // 动画对应，停止录制：从当前值 到 录制停止配置对应的内环图形
    private var recordingStopConfig: RecordingConfig = allConfig.recordingStopConfig.copy()

    //连续录制停止录制时增加的分段标记点
    private val endPointTimeList = mutableListOf<Long>()

    //实际生效的内环
    private val currentRecordConfig = allConfig.recordingBeforeChangeConfig.copy()

    // 这里是没有录制且没有进度值状态的按钮样式
    private val currentNoRecordConfig = when (currentRecordMode) {
        // currentRecordMode is always VIDEO at construction, so this copy always starts from the
        // video idle style; changeRecordMode later animates its colours in place.
        RecordMode.VIDEO -> allConfig.noRecordVideoState.copy()
        RecordMode.PICTURE -> allConfig.noRecordPictureState.copy()
        RecordMode.HIGHLIGHT -> allConfig.noRecordVideoState.copy()
    }

    // 基础paint
    private val noRecordInnerPanelPaint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Lazy: the stroke width is read from currentNoRecordConfig once, on first draw, and later
     * changes to borderWidth are not picked up.
     */
    private val noRecordBorderPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = currentNoRecordConfig.borderWidth
        }
    }

    private fun drawNoRecordNoProgressMode(canvas: Canvas) {
        canvas.save()
        canvas.translate(measuredWidth / 2F, measuredHeight / 2F)
        noRecordBorderPaint.color = currentNoRecordConfig.borderColor
        // A stroke is centred on its path, so the radius is reduced by half the width to keep the
        // ring inside borderRadius; radius 40 with width 4 gives a path at 38 and paint from 36 to
        // 40.
        val realRadius = currentNoRecordConfig.borderRadius - currentNoRecordConfig.borderWidth / 2
        canvas.drawArc(
            -realRadius,
            -realRadius,
            realRadius,
            realRadius,
            START_ANGEL,
            ANGEL_360,
            false,
            noRecordBorderPaint
        )

        noRecordInnerPanelPaint.color = currentNoRecordConfig.innerPanelColor
        canvas.drawCircle(
            0f,
            0f,
            currentNoRecordConfig.innerPanelRadius,
            noRecordInnerPanelPaint
        )

        canvas.restore()
    }

    /**
     * Used whenever a recording exists or progress is non-zero, so finished segments stay visible
     * between takes.
     */
    private fun drawRecordingMode(canvas: Canvas) {
        canvas.save()
        canvas.translate(measuredWidth / 2F, measuredHeight / 2F)
        // Alpha is set after color because setting a Paint's color also replaces its alpha.
        allConfig.recordingBgPanelPaint.also {
            it.color = currentRecordConfig.recordingBgPanelPaintColor
            it.alpha = currentRecordConfig.recordingBgPanelPaintAlpha
        }
        canvas.drawCircle(
            0f,
            0f,
            currentRecordConfig.panelRadius,
            allConfig.recordingBgPanelPaint
        )

        if (totalDuration != 0L) {
            // 绘制录制过程中的进度条
            val realRadius =
                currentRecordConfig.panelRadius - currentRecordConfig.borderWidth / 2
            // Fraction of the full circle; progress 15000 of totalDuration 60000 gives 0.25 × 360
            // = 90°, filling 12 to 3 o'clock.
            val sweep = (progress.toFloat() / totalDuration) * 360f
            canvas.drawArc(
                -realRadius,
                -realRadius,
                realRadius,
                realRadius,
                START_ANGEL,
                sweep,
                false,
                allConfig.recordingBarPaint.apply { strokeWidth = currentRecordConfig.borderWidth }
            )

            //绘制结束点
            for (time in endPointTimeList) {
                // Each mark is a 2° arc centred on its time's angle; time 30000 of 60000 gives -90
                // + 180 - 1 = 89, covering 89° to 91° (6 o'clock).
                val endPointStartAngle =
                    START_ANGEL + (time.toFloat() / totalDuration) * 360f - 2f / 2
                canvas.drawArc(
                    -realRadius,
                    -realRadius,
                    realRadius,
                    realRadius,
                    endPointStartAngle,
                    2f,
                    false,
                    allConfig.recordingEndPointPaint.apply { strokeWidth = currentRecordConfig.borderWidth }
                )
            }
        }

        // The inner shape is a square whose corner radius is animated; corners equal to
        // innerPanelRadius give a circle and smaller corners give a rounded square. It reuses the
        // idle panel paint and its last colour.
        canvas.drawRoundRect(
            -currentRecordConfig.innerPanelRadius,
            -currentRecordConfig.innerPanelRadius,
            currentRecordConfig.innerPanelRadius,
            currentRecordConfig.innerPanelRadius,
            currentRecordConfig.innerPanelCorners,
            currentRecordConfig.innerPanelCorners,
            noRecordInnerPanelPaint
        )
        canvas.restore()
    }

    /**
     * 初始化
     */
    init {
        // 点击按钮执行的逻辑，忽略300ms内的重复点击
        setOnClickListener(OnClickListener {
            // Taps within 300 ms of the last accepted one are dropped, so quick double taps cannot
            // start and stop at once.
            if (NoDoubleClickUtils.isDoubleClick(it, 300L)) {
                return@OnClickListener
            }
            when (currentRecordMode) {
                RecordMode.PICTURE ->  takePicListener?.takePic()

                RecordMode.VIDEO -> {
                    // Blocks a new recording once progress has reached totalDuration, and also
                    // while totalDuration is still 0.
                    if (progress >= totalDuration) {
                        return@OnClickListener
                    }
                    // Taps during IS_STOPRECORDING are ignored; updateStopRecordingState must be
                    // called again to reach NO_RECORD.
                    when (currentRecordState) {
                        RecordState.NO_RECORD -> startRecord()
                        RecordState.IS_RECORDING -> stopRecordPerform()
                        else -> {}
                    }

                }

                // Has no duration check, so it can start while totalDuration is 0.
                RecordMode.HIGHLIGHT -> {
                    when (currentRecordState) {
                        RecordState.NO_RECORD -> startRecord()
                        RecordState.IS_RECORDING -> stopRecordPerform()
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Moves every shape field of currentRecordConfig linearly from its current value to toConfig,
     * then redraws each frame; endAction runs once the fraction reaches 1.
     */
    private fun animateRecordingConfig(
        toConfig: RecordingConfig,
        endAction: (() -> Unit)? = null
    ) {
        // Start values are captured once, so each frame is start + fraction × (target − start) and
        // does not compound; radius 30 → 12 at fraction 0.5 gives 21.
        val fInnerPanelRadius = currentRecordConfig.innerPanelRadius
        val fInnerPanelCorners = currentRecordConfig.innerPanelCorners
        val fPanelRadius = currentRecordConfig.panelRadius
        val fBorderWidth = currentRecordConfig.borderWidth
        val fRecordingBgPanelPaintColor = currentRecordConfig.recordingBgPanelPaintColor
        val fRecordingBgPanelPaintAlpha = currentRecordConfig.recordingBgPanelPaintAlpha

        ValueAnimator.ofFloat(
            0f,
            1f
        ).apply {
            duration = ANIM_DURATION
            addUpdateListener { animator: ValueAnimator ->
                val progress = animator.animatedFraction
                // endAction runs before this frame's values are written, so any state change it
                // makes is in place by the time the final frame is drawn.
                if (progress == 1f && endAction != null) {
                    endAction()
                }
                currentRecordConfig.also {
                    it.innerPanelRadius =
                        fInnerPanelRadius + progress * (toConfig.innerPanelRadius - fInnerPanelRadius)
                    it.innerPanelCorners =
                        fInnerPanelCorners + progress * (toConfig.innerPanelCorners - fInnerPanelCorners)
                    it.panelRadius =
                        fPanelRadius + progress * (toConfig.panelRadius - fPanelRadius)
                    it.borderWidth =
                        fBorderWidth + progress * (toConfig.borderWidth - fBorderWidth)
                    // ArgbEvaluator blends each ARGB channel separately, which avoids the wrong
                    // hues that plain integer interpolation of packed colours would give.
                    it.recordingBgPanelPaintColor =
                        argbEvaluator.evaluate(
                            progress,
                            fRecordingBgPanelPaintColor,
                            toConfig.recordingBgPanelPaintColor
                        ) as Int
                    it.recordingBgPanelPaintAlpha =
                        (fRecordingBgPanelPaintAlpha + progress * (toConfig.recordingBgPanelPaintAlpha - fRecordingBgPanelPaintAlpha))
                        .toInt()
                }
                invalidate()
            }
            start()
        }
    }

    /**
     * 修改视频录制时长
     * */
    fun setTotalDuration(totalDuration: Long) {
        // The length is fixed once any progress exists; calls after that are ignored until
        // progress returns to 0.
        if (progress != 0L) {
            return
        }
        this.totalDuration = totalDuration
    }

    fun setProgress(progress: Long) {
        if (totalDuration == 0L) return
        // Reaching the limit stops the recording once and does not store the value, so progress
        // stays below totalDuration.
        if (progress >= totalDuration) {
            if (currentRecordState == RecordState.IS_RECORDING && !isStopAnimating) {
                stopRecordPerform()
            }
            return
        }
        // Progress is stored only while recording in VIDEO mode; HIGHLIGHT recordings show no arc
        // movement from here.
        if (currentRecordState == RecordState.IS_RECORDING && currentRecordMode == RecordMode.VIDEO) {
            this.progress = progress
            invalidate()
        }
    }

    internal fun startRecord() {
        LogKit.i(TAG, "startRecord")
        // The state changes only if the listener accepts; a missing listener or a false result
        // leaves the button idle.
        if (takeVideoListener?.startRecord() == true) {
            currentRecordState = RecordState.IS_RECORDING
            animateRecordingConfig(recordingStartConfig)
        }
    }

    /**
     * 停止录制并执行停止动画
     * */
    fun stopRecordPerform() {
        // Set before the listener call so that a setProgress callback made during stopRecord sees
        // the stop already under way.
        isStopAnimating = true
        (takeVideoListener)?.stopRecord()
        animateRecordingConfig(
            toConfig = recordingStopConfig,
            endAction = {
                isStopAnimating = false
                updateStopRecordingState()
            }
        )
    }

    /**
     * 记录结束时间
     * */
    fun markEndPoint(
        time: Long
    ) {
        // Time 0 or an unknown length adds no mark.
        if (time == 0L || totalDuration == 0L) {
            return
        }
        // Clamped so a late timestamp cannot draw past the full circle, and it also moves progress
        // to the mark.
        progress = if (time > totalDuration) {
            totalDuration
        } else {
            time
        }
        // The same value twice in a row is not added again, which guards against repeated
        // callbacks for one stop.
        if (endPointTimeList.isEmpty() || progress != endPointTimeList.last()) {
            endPointTimeList.add(progress)
            invalidate()
        }
    }

    /**
     * 修改录制状态配置，动画过渡
     * */
    fun setCurrentRecordingConfig(
        startRecordConfig: RecordingConfig,
        stopRecordConfig: RecordingConfig,
    ) {
        // These are stored as given and not copied, so later changes the caller makes to them show
        // up in future animations.
        recordingStartConfig = startRecordConfig
        recordingStopConfig = stopRecordConfig
    }

    /**
     * 默认为点击实现UI
     * */
    fun defaultUIStyle() {
        // Fresh copies restore the defaults without sharing objects with allConfig.
        recordingStartConfig = allConfig.recordingStartConfig.copy()
        recordingStopConfig = allConfig.recordingStopConfig.copy()
    }

    /**
     * 设置拍照listener
     * */
    fun setOnTakePicListener(
        takePicListener: EORecordTakePicListener
    ) {
        this.takePicListener = takePicListener
    }

    /**
     * 设置录制视频listener
     * */
    fun setOnTakeVideoListener(
        takeVideoListener: EORecordTakeVideoListener
    ) {
        this.takeVideoListener = takeVideoListener
    }


    /**
     * 删除上一段视频
     * */
    fun deleteLastVideo() {
        // Removes the newest segment mark and animates progress back to the previous mark, or to 0
        // if none remain.
        if (endPointTimeList.isEmpty()) {
            return
        }
        endPointTimeList.removeLast()
        // Example: from 30000 back to the mark at 12000, fraction 0.5 gives 30000 + round(−18000 ×
        // 0.5) = 21000.
        if (endPointTimeList.isNotEmpty()) {
            val toProgress = endPointTimeList.last()
            val fProgress = progress
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIM_DURATION
                addUpdateListener {
                    val fraction = it.animatedFraction
                    progress =
                        fProgress + ((toProgress - fProgress) * fraction).roundToLong()
                    invalidate()
                }
                start()
            }
        } else {
            // With no segments left, the inner shape also returns to recordingBeforeChangeConfig.
            // Background colour and alpha keep their current values. Progress ends at 0, so onDraw
            // switches back to the idle look once the state is NO_RECORD.
            val toProgress = 0L
            val fProgress = progress
            val fInnerPanelRadius = currentRecordConfig.innerPanelRadius
            val fInnerPanelCorners = currentRecordConfig.innerPanelCorners
            val fPanelRadius = currentRecordConfig.panelRadius
            val fBorderWidth = currentRecordConfig.borderWidth

            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIM_DURATION
                addUpdateListener { animator ->
                    val fraction = animator.animatedFraction
                    currentRecordConfig.innerPanelRadius =
                        fInnerPanelRadius + fraction * (allConfig.recordingBeforeChangeConfig.innerPanelRadius - fInnerPanelRadius)
                    currentRecordConfig.innerPanelCorners =
                        fInnerPanelCorners + fraction * (allConfig.recordingBeforeChangeConfig.innerPanelCorners - fInnerPanelCorners)
                    currentRecordConfig.panelRadius =
                        fPanelRadius + fraction * (allConfig.recordingBeforeChangeConfig.panelRadius - fPanelRadius)
                    currentRecordConfig.borderWidth =
                        fBorderWidth + fraction * (allConfig.recordingBeforeChangeConfig.borderWidth - fBorderWidth)
                    progress =
                        fProgress + ((toProgress - fProgress) * fraction).roundToLong()
                    invalidate()
                }
                start()
            }
        }
    }

    /**
     * 录制按钮切换模式
     * */
    fun changeRecordMode(newRecordMode: RecordMode) {
        // A mode switch is refused after any progress, so a session keeps one mode.
        if (newRecordMode == currentRecordMode) {
            return
        }
        if(progress != 0L){
            return
        }
        currentRecordMode = newRecordMode
        // The target configs are only read and never written, so the shared defaults are not
        // changed here.
        val toConfig = when (newRecordMode) {
            RecordMode.VIDEO -> allConfig.noRecordVideoState
            RecordMode.PICTURE -> allConfig.noRecordPictureState
            RecordMode.HIGHLIGHT -> allConfig.noRecordVideoState
        }
        val fInnerPanelColor = currentNoRecordConfig.innerPanelColor
        val fBorderColor = currentNoRecordConfig.borderColor
        ValueAnimator.ofFloat(
            0f,
            1f
        ).apply {
            duration = ANIM_DURATION
            addUpdateListener {
                val fraction = it.animatedFraction
                currentNoRecordConfig.also { config ->
                    config.innerPanelColor = argbEvaluator.evaluate(
                        fraction,
                        fInnerPanelColor,
                        toConfig.innerPanelColor
                    ) as Int
                    config.borderColor = argbEvaluator.evaluate(
                        fraction,
                        fBorderColor,
                        toConfig.borderColor
                    ) as Int
                }
                invalidate()
            }
            start()
        }
    }

    /**
     * 录制结束时状态流转
     * */
    fun updateStopRecordingState() {
        // Only two steps happen here; from NO_RECORD nothing changes, so two calls are needed
        // after a stop for the button to take taps again.
        when (currentRecordState) {
            RecordState.IS_RECORDING -> {
                currentRecordState = RecordState.IS_STOPRECORDING
            }

            RecordState.IS_STOPRECORDING -> {
                currentRecordState = RecordState.NO_RECORD
            }

            else -> {}
        }
    }

    /**
     * 每当界面刷新都会调用这个函数
     * */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The idle look needs both no recording and zero progress; NO_RECORD with saved segments
        // still uses the recording layout.
        if (currentRecordState == RecordState.NO_RECORD && progress == 0L) {
            drawNoRecordNoProgressMode(canvas)
        } else {
            drawRecordingMode(canvas)
        }
    }
}

/*
 * Reads the record button's styled colors once, falling back to app color resources, and builds
 * the size and color settings for the idle picture, idle video and recording states plus three
 * shared paints. The idle video state is a copy of the picture state with new colors. The
 * recording base config takes its sizes from the idle video state. The start and stop configs are
 * lazy copies that override radii. All of them read fields assigned in init, which are set before
 * any lazy value is first read.
 */
package com.volcengine.effectone.recorderui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.SizeUtil

internal class EORecordButtonAllConfig(
    context: Context,
    attrs: AttributeSet?,
) {

    val noRecordPictureState: NoRecordConfig
    val noRecordVideoState: NoRecordConfig
    val recordingBeforeChangeConfig: RecordingConfig
    /**
     * Built on first access from recordingBeforeChangeConfig.copy(). Diameters are halved into
     * radii: a 96dp panel gives a 48dp radius, and a 24dp inner panel gives 12dp with 4dp corners.
     */
    val recordingStartConfig by lazy {
        recordingBeforeChangeConfig.copy().apply {
            this.panelRadius = SizeUtil.dp2pxF(96f) / 2
            this.innerPanelRadius = SizeUtil.dp2pxF(24f) / 2
            this.innerPanelCorners = SizeUtil.dp2pxF(4f)
            this.borderWidth = SizeUtil.dp2pxF(4f)
        }
    }

    /**
     * Reading this forces recordingStartConfig first. The panel radius is 82dp / 2 = 41dp, and the
     * inner radius returns to the idle video value of 28dp.
     */
    val recordingStopConfig by lazy {
        recordingStartConfig.copy().apply {
            this.panelRadius = SizeUtil.dp2pxF(82f) / 2
            this.innerPanelRadius = noRecordVideoState.innerPanelRadius
            // Inside apply, innerPanelRadius is the copy's own value just set above, so the
            // corners also become 28dp.
            this.innerPanelCorners = innerPanelRadius
        }
    }

    val recordingBarPaint: Paint  //录制弧度颜色及条屏底部底边颜色
    val recordingEndPointPaint: Paint  //录制终点提示色
    val recordingBgPanelPaint: Paint  //录制背景面板画笔


    init {
        // This TypedArray must be recycled, which the finally block does even when a read throws.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EORecordButtonStyle)
        try {
            // Each color falls back to a resource resolved through AppSingleton.instance when the
            // attribute is absent from the style.
            val picPanelColor = typedArray.getColor(
                R.styleable.EORecordButtonStyle_picPanelColor,
                AppSingleton.instance.getColor(R.color.ConstTextInverse4)
            )

            val picBorderColor = typedArray.getColor(
                R.styleable.EORecordButtonStyle_picBorderColor,
                AppSingleton.instance.getColor(R.color.ConstTextInverse4)
            )

            val recordStartPanelColor = typedArray.getColor(
                R.styleable.EORecordButtonStyle_videoStartPanelColor,
                AppSingleton.instance.getColor(R.color.Primary)
            )

            val recordStartBorderColor = typedArray.getColor(
                R.styleable.EORecordButtonStyle_videoStartBorderColor,
                AppSingleton.instance.getColor(R.color.Tertiary)
            )

            val recordingBarColor = typedArray.getColor(
                R.styleable.EORecordButtonStyle_videoRecordingBorderColor,
                AppSingleton.instance.getColor(R.color.Primary)
            )

            val recordingEndPointColor = typedArray.getColor(
                R.styleable.EORecordButtonStyle_videoRecordingEndPointColor,
                AppSingleton.instance.getColor(R.color.TextPrimary)
            )

            val recordingOutPanelColor = typedArray.getColor(
                R.styleable.EORecordButtonStyle_videoRecordingOutPanelColor,
                AppSingleton.instance.getColor(R.color.ConstBGContainer4)
            )

            // Idle picture state: the inner panel is 28dp, and the border is 4dp wide at a 36dp
            // radius.
            noRecordPictureState = NoRecordConfig().apply {
                this.innerPanelColor = picPanelColor
                this.borderColor = picBorderColor
                this.innerPanelRadius = SizeUtil.dp2pxF(28f)
                this.borderWidth = SizeUtil.dp2pxF(4f)
                this.borderRadius = SizeUtil.dp2pxF(36f)
            }

            // The video idle state keeps every size from the picture state, and only the two
            // colors change.
            noRecordVideoState = noRecordPictureState.copy().apply {
                this.innerPanelColor = recordStartPanelColor
                this.borderColor = recordStartBorderColor
            }

            // Sizes come from the idle video state: the panel radius is the 36dp border radius and
            // the inner radius is 28dp. noRecordVideoState must already be assigned here.
            recordingBeforeChangeConfig =
                RecordingConfig().apply {
                    this.borderWidth = noRecordVideoState.borderWidth
                    this.panelRadius = noRecordVideoState.borderRadius
                    this.innerPanelRadius = noRecordVideoState.innerPanelRadius
                    // The corners equal the inner radius.
                    this.innerPanelCorners = this.innerPanelRadius
                    this.recordingBgPanelPaintColor = recordingOutPanelColor
                    this.recordingBgPanelPaintAlpha = 86
                }


            // No stroke width is set here, so it keeps Paint's default of zero until something
            // changes it.
            recordingBarPaint = Paint().apply {
                this.isAntiAlias = true
                this.style = Paint.Style.STROKE
                this.color = recordingBarColor
                this.strokeCap = Paint.Cap.ROUND
            }

            recordingEndPointPaint = Paint().apply {
                this.isAntiAlias = true
                this.style = Paint.Style.STROKE
                this.color = recordingEndPointColor
                this.strokeCap = Paint.Cap.SQUARE
                // This is the 4dp border width, which relies on recordingBeforeChangeConfig being
                // assigned earlier in this init block.
                this.strokeWidth = this@EORecordButtonAllConfig.recordingBeforeChangeConfig.borderWidth
            }

            recordingBgPanelPaint = Paint().apply {
                this.isAntiAlias = true
            }


        } finally {
            // Runs whether or not the attribute reads succeed.
            typedArray.recycle()
        }
    }
}

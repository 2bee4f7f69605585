/*
 * Links a SeekBar to a TextView's text size, expressed as a scale relative to a base size.
 * Progress maps linearly onto a 0.5 to 2.6666667 scale range. Each progress change, while an
 * adapter is attached, is posted to a main-looper handler, which applies the scale through the
 * adapter. In the other direction, the adapter watches layout changes and reports changed scales
 * back; these move the seek bar only while a restore requested by setTextView is pending.
 * TextStickerEditTextAdapter reads and writes the edit view's own integer font size, and reapplies
 * the slider's scale when the font type changes.
 */
package com.volcengine.effectone.editorui.sticker.text.slider

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.volcengine.effectone.editorui.sticker.text.TextStickerEditText
import kotlin.math.roundToInt

internal class TextSizeHelper(
    private val seekBar: SeekBar
) {

    /**
     * Null until setTextView gets a non-null view. While null, progress changes are ignored and
     * the nullable size getters return null.
     */
    private var textViewAdapter: TextViewAdapter<*>? = null

    // 与外部实际的字号保持同步
    private var restoreProgress = false

    /**
     * arg1 carries the raw progress, which is converted to a scale only when the message is
     * handled, using the seek bar's min and max at that moment.
     */
    private val mainHandler =
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            textViewAdapter?.setTextScale(msg.arg1.progressToScale)
            true
        })

    private val minTextScale = TEXT_SIZE_MIN

    private val maxTextScale = TEXT_SIZE_MAX

    private val maxProgress: Int
        get() = seekBar.max
    /**
     * SeekBar.min exists only from API 26, so older versions treat the lower bound as 0.
     */
    private val minProgress: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.min
        } else {
            0
        }

    /**
     * Example with a 0..100 range: progress 50 gives (0.5*50 + 2.6666667*50) / 100 ≈ 1.583.
     */
    private val Int.progressToScale: Float
        get() = this@TextSizeHelper.mapProgress(
            toFloat(),
            minProgress.toFloat(),
            maxProgress.toFloat(),
            minTextScale,
            maxTextScale
        )

    /**
     * The size the current slider position would produce, in the adapter's units. For example,
     * scale 1.5 with base 24 gives 36.
     */
    internal val progressTextSize: Float?
        get() = textViewAdapter?.let { textScale * it.baseTextSize }

    internal val textScale: Float
        get() = seekBar.progress.progressToScale

    internal val textSize: Float?
        get() = textViewAdapter?.textSize

    /**
     * Inverse mapping, rounded to the nearest step. With a 0..100 range, scale 1 gives
     * 100*(1-0.5)/2.1666667 ≈ 23.08, which becomes 23.
     */
    private val Float.scaleToProgress: Int
        get() = mapProgress(
            this,
            minTextScale,
            maxTextScale,
            minProgress.toFloat(),
            maxProgress.toFloat()
        ).roundToInt()

    init {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Both user and programmatic changes are posted, including the seek bar moves made
                // by restoreProgress, which reapply the scale that was just read from the view.
                textViewAdapter ?: return
                mainHandler.sendMessage(
                    mainHandler.obtainMessage(
                        /*what = */0,
                        /*arg1 = */progress,
                        /*arg2 = */0
                    )
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    // 线性映射，超出输入区间时取目标区间的端点
    private fun mapProgress(
        progress: Float,
        inMin: Float,
        inMax: Float,
        outMin: Float,
        outMax: Float
    ): Float = when {
        // These clamps also cover inMax == inMin, so the division below never sees a zero range.
        progress <= inMin -> outMin
        progress >= inMax -> outMax
        else -> (outMin * (inMax - progress) + outMax * (progress - inMin)) / (inMax - inMin)
    }

    /**
     * Given to the adapter as its scale listener. It moves the seek bar only while a restore is
     * pending, then clears the flag so later layout-driven scale changes leave the slider alone.
     */
    private fun restoreProgress(textScale: Float) {
        if (restoreProgress) {
            seekBar.progress = textScale.scaleToProgress
            restoreProgress = false
        }
    }

    fun setTextView(textView: TextView?, restoreProgress: Boolean) {
        // Must be set before a new adapter is built, because the adapter's init can call
        // restoreProgress synchronously.
        this.restoreProgress = restoreProgress
        // A different view, including null, releases the old adapter's listeners and builds a new
        // one. Passing the same view again only restores the slider from its current scale.
        if (textViewAdapter?.textView != textView) {
            textViewAdapter?.release()
            textViewAdapter = with(TextViewAdapter) {
                textView.getAdapter(this@TextSizeHelper, this@TextSizeHelper::restoreProgress)
            }
        } else if (this.restoreProgress) {
            textViewAdapter?.let { restoreProgress(it.textScale) }
        }
    }

    companion object {
        private const val TEXT_SIZE_MIN = 0.5f

        private const val TEXT_SIZE_MAX = 2.6666667f
    }

    /**
     * The base adapter reads the size in sp by dividing pixels by scaledDensity and writes it in
     * sp, so scale is size divided by baseTextSize.
     */
    open class TextViewAdapter<T : TextView> constructor(
        val textView: T,
        val sizeHelper: TextSizeHelper,
        val textScaleListener: (Float) -> Unit
    ) {

        val Float.pxToSp: Float
            get() = this / textView.resources.displayMetrics.scaledDensity

        /**
         * Scale 1 corresponds to 24 units. setTextScale multiplies by this value and textScale
         * divides by it.
         */
        open val baseTextSize = 24f

        open val textSize: Float
            get() = textView.textSize.pxToSp

        val textScale: Float
            get() = textSize / baseTextSize

        open fun setTextSize(value: Float) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

        fun setTextScale(value: Float) {
            setTextSize(baseTextSize * value)
        }

        private val layoutChangeListener =
            View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateTextScale()
            }

        /**
         * Starts at 0, so the first update with any positive scale reaches the listener.
         */
        var lastTextScale = 0f

        companion object {
            /**
             * Returns null for a null view, the edit-text adapter for TextStickerEditText, and the
             * plain adapter otherwise. init runs before returning, so listeners are already
             * registered.
             */
            fun TextView?.getAdapter(
                sizeHelper: TextSizeHelper,
                listener: (Float) -> Unit
            ): TextViewAdapter<*>? {
                val adapter = if (this == null) {
                    null
                } else if (this is TextStickerEditText) {
                    TextStickerEditTextAdapter(this, sizeHelper, listener)
                } else {
                    TextViewAdapter(this, sizeHelper, listener)
                }
                adapter?.init()
                return adapter
            }
        }

        open fun updateTextScale() {
            val textScale = textScale
            // Uses exact float equality, so layout passes without a size change send nothing.
            if (textScale == lastTextScale) return
            textScaleListener(textScale)
            lastTextScale = textScale
        }

        open fun init() {
            textView.addOnLayoutChangeListener(layoutChangeListener)
            // A view that is not yet laid out reports its scale later through the layout listener.
            if (textView.isLaidOut) {
                updateTextScale()
            }
        }

        /**
         * Without this, a replaced view would keep driving the old adapter's listener.
         */
        open fun release() {
            textView.removeOnLayoutChangeListener(layoutChangeListener)
        }
    }

    // TextStickerEditText 自己维护字号，直接读写 editFontSize，并在字体变化时保持缩放比例
    class TextStickerEditTextAdapter(
        view: TextStickerEditText,
        sizeHelper: TextSizeHelper,
        textScaleListener: (Float) -> Unit
    ) :
        TextViewAdapter<TextStickerEditText>(
            view,
            sizeHelper,
            textScaleListener
        ),
        TextStickerEditText.OnFontTypeChangedListener {

        /**
         * The view's own integer font size is used directly, with no pixel conversion.
         */
        override val textSize: Float
            get() = textView.editFontSize.toFloat()

        override fun setTextSize(value: Float) {
            // For example, scale 1.3 gives 31.2, which rounds to 31. The setter is skipped when
            // the value already matches.
            val intValue = value.roundToInt()
            if (intValue != textView.editFontSize) {
                textView.setFontSize(intValue)
            }
        }

        override fun onFontTypeChanged(oldFontType: String?, newFontType: String?) {
            // Derived from the seek bar's current progress, not from the view.
            val textScale = sizeHelper.textScale
            // Reapplies the size only when the font change altered the view's ratio to the base
            // size.
            if (this.textScale != textScale) {
                setTextScale(textScale)
            }
        }

        override fun init() {
            super.init()
            textView.setFontTypeChangedListener(this)
        }

        override fun release() {
            super.release()
            textView.setFontTypeChangedListener(null)
        }
    }
}

/*
 * Edit box for a text sticker that draws its text in one of three fill styles: plain coloured
 * text, text with a contrasting outline, or text over a rounded background shaped to each line.
 * setBgColor picks the style and colours, and onDraw reads that state on each frame, painting the
 * per-line background or the outline before the normal text pass. setFontSize and setFontType
 * rescale padding, line spacing and baseline offset, which the background path depends on. A
 * TextWatcher and onSelectionChanged keep the ranges in mTextStructWrapList aligned with edits and
 * keep the caret from landing inside one, and setMentionHashTagIndex underlines those ranges.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.torvirio.app.R
import com.ss.android.ttvecamera.framework.ViewApi28Compat
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerInputViewModel
import com.volcengine.effectone.utils.EOUtils

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import androidx.appcompat.widget.AppCompatEditText

class TextStickerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {

    /**
     * Current drawing style read by onDraw; it changes only through setMode, which also refreshes
     * line spacing.
     */
    private var mCurMode: FillMode = FillMode.MODE_TEXT_COLOR

    private var mFontType: String? = null

    var editFontSize: Int = 0
        private set

    /**
     * Style last requested through setBgColor, reported by getBgColorMode as its flag; the
     * mask-blur branch keeps this value even though mCurMode falls back to MODE_TEXT_COLOR.
     */
    private var mBgColorMode = FillMode.MODE_TEXT_COLOR
    private var mEnableMaskBlurLightColor = false
    /**
     * Computed once from 6dp at construction and not rescaled by setFontSize.
     */
    private val mRectangleBgGap = EOUtils.sizeUtil.dp2px(6f)

    fun getFontType(): String? = mFontType

    fun getBgColorMode(): Int = mBgColorMode.flag

    var bgColor: Int = DEFAULT_TEXTCOLOR
        private set

    var align: Int = ALIGN_CENTER
        private set

    var mTBPadding: Int = 0
    var mLRPadding: Int = 0
    /**
     * Baseline shift applied in onDraw: mYOffset scaled by editFontSize/28, so mYOffset 10 at font
     * size 42 gives 15.
     */
    var mFontSizeScaledYoffset: Int = 0
    var mYOffset: Int = 0
    var mBgRadius: Int = 0
    private var wikiIconWidth: Float = 0f
    private var wikiIconPaddingRight: Float = 0f

    var mBgFillPaint: Paint? = null
    var mStrokePaint: TextPaint? = null

    var mBgFillPath: Path? = null

    /**
     * Colour that onDraw copies into mBgFillPaint before drawing the line background; also set in
     * text and outline modes, where no background is drawn.
     */
    var mBgFillColor: Int = DEFAULT_TEXTCOLOR

    var mBottomPadding: Int = 0
    var mTopPadding: Int = 0
    var mExtraTBPadding: Int = 0

    /**
     * Character ranges kept in step with edits by the TextWatcher, used to move the caret and to
     * place underlines.
     */
    var mTextStructWrapList: List<InteractTextStructWrap>? = null

    interface OnFontTypeChangedListener {
        fun onFontTypeChanged(oldFontType: String?, newFontType: String?)
    }

    var mFontTypeListener: OnFontTypeChangedListener? = null

    init {
        initData(context)
        initStrokePaint(context)
    }

    /**
     * Removes one character from the end, used by onTextChanged to cut text back when it wraps
     * past MAX_LINES.
     */
    private fun deleteExtra() {
        val editable = text ?: return
        editable.delete(editable.length - 1, editable.length)
    }

    /**
     * Builds one rectangle per laid-out line, widened by mLRPadding and positioned by the
     * alignment anchor. It joins them into one path, rounded by a CornerPathEffect of mBgRadius,
     * and fills it with mBgFillPaint.
     */
    private fun drawFillBg(canvas: Canvas) {
        mBgFillPaint!!.pathEffect = CornerPathEffect(mBgRadius.toFloat())
        val lineCount = lineCount
        val strAry = arrayOfNulls<String>(lineCount)
        val lineBottomAry = IntArray(lineCount)
        getTextStr(strAry, lineBottomAry)
        if (lineCount == 0) {
            return
        }
        val bgLineRects = Array(lineCount) { RectF() }
        val fm = paint.fontMetrics
        // Gaps between the font's outer and inner ascent and descent, clamped to zero. They set
        // the top of the first rectangle and trim the bottom of the last.
        val topDy = max((fm.ascent - fm.top).toInt(), 0)
        val bottomDy = max((fm.bottom - fm.descent).toInt(), 0)
        // 相邻行宽度差小于该值时沿用上一行的左右边界
        val textsize = (textSize / 4).toInt()
        // Horizontal anchor: the left padding edge, the right padding edge, or the view centre.
        // Any other align value leaves it at 0.
        var dx = 0
        if (align == ALIGN_LEFT) {
            dx = paddingLeft
        }
        if (align == ALIGN_RIGHT) {
            dx = measuredWidth - paddingRight
        }
        if (align == ALIGN_CENTER) {
            dx = measuredWidth / 2
        }
        // sLeft and sRight hold the bounds actually used for the previous rectangle; they start at
        // 0, which the smoothing below treats as not yet set.
        var preLW = 0
        var sLeft = 0
        var sRight = 0
        var eLeft: Int
        var eRight: Int
        if (lineCount > 0) {
            var i = 0
            do {
                val nowLW = paint.measureText(strAry[i]).toInt()
                // Centred layout by default; left and right alignment replace the bounds so the
                // box grows away from the anchor edge.
                eLeft = dx - nowLW / 2 - mLRPadding
                eRight = dx + nowLW / 2 + mLRPadding
                if (align == ALIGN_LEFT) {
                    eLeft = dx - mLRPadding
                    eRight = dx + nowLW + mLRPadding
                } else if (align == ALIGN_RIGHT) {
                    eLeft = dx - nowLW - mLRPadding
                    eRight = dx + mLRPadding
                }

                //如果一行全为空或None
                if (TextUtils.isEmpty(strAry[i]) || run {
                        // True when every character is at or below a space, for example a line
                        // holding only spaces or a tab; the scan stops at the first visible
                        // character.
                        val str = strAry[i]
                        var empty = true
                        var hasBody = false
                        var p = 0
                        var q = str!!.length - 1

                        while (p <= q) {
                            val judge = if (hasBody) str[q] else str[p]
                            val badjudge = judge <= ' '
                            if (!hasBody) {
                                if (!badjudge) {
                                    hasBody = true
                                } else {
                                    p++
                                }
                            } else if (badjudge) {
                                q--
                            }
                            if (!badjudge) {
                                empty = false
                                break
                            }
                        }
                        empty
                    }
                ) {
                    // A blank line gets a zero-width rectangle at the anchor, so the background
                    // shows no box for it.
                    eRight = measuredWidth / 2
                    if (align == ALIGN_LEFT) {
                        eRight = dx - mLRPadding
                    }
                    if (align == ALIGN_RIGHT) {
                        eRight = dx + mLRPadding
                    }
                    eLeft = eRight
                }
                // When this line's width is within a quarter of the text size of the previous one,
                // for example 195 against 200 at text size 40 (threshold 10), the previous bounds
                // are kept if already set, which evens out the outline. Left alignment tests
                // sRight; the other alignments test sLeft.
                if (abs(nowLW - preLW) < textsize) {
                    if (align == ALIGN_LEFT) {
                        if (sRight <= 0) {
                            sLeft = eLeft
                            sRight = eRight
                        }
                    } else if (align == ALIGN_RIGHT) {
                        if (sLeft <= 0) {
                            sLeft = eLeft
                            sRight = eRight
                        }
                    } else if (align == ALIGN_CENTER) {
                        if (sLeft <= 0) {
                            sLeft = eLeft
                            sRight = eRight
                        }
                    } else {
                        sLeft = eLeft
                        sRight = eRight
                    }
                } else {
                    sLeft = eLeft
                    sRight = eRight
                }
                // Each rectangle runs from the previous line's bottom to its own. The last one is
                // extended by both paddings and trimmed by bottomDy.
                val sTop: Int = if (i < lineCount - 1) {
                    lineBottomAry[i]
                } else {
                    lineBottomAry[i] + mBottomPadding + mTopPadding - bottomDy
                }

                bgLineRects[i] = RectF(
                    sLeft.toFloat(),
                    (if (i > 0) lineBottomAry[i - 1] else topDy).toFloat(),
                    sRight.toFloat(),
                    sTop.toFloat()
                )
                preLW = nowLW
                ++i
            } while (i < lineCount)
        }
        // The path is rebuilt from scratch each frame, so earlier text never leaves stale shapes.
        mBgFillPath!!.reset()
        mBgFillPath!!.addFillContours(bgLineRects, false)
        canvas.drawPath(mBgFillPath!!, mBgFillPaint!!)
    }

    /**
     * Fills strAry with each line's text and lineBottomAry with its bottom y. Lines are cut at the
     * layout's line ends, and one trailing character is dropped when a line contains a newline.
     * Both arrays stay untouched when the text is empty.
     */
    private fun getTextStr(strAry: Array<String?>, lineBottomAry: IntArray) {
        if (!TextUtils.isEmpty(text)) {
            val _layout = layout
            val str = text.toString()
            val lineCount = lineCount
            var lineptr = 0
            var i = 0
            if (lineCount > 0) {
                do {
                    val lineEnd = _layout.getLineEnd(i)
                    var str2 = str.substring(lineptr, lineEnd)
                    try {
                        if (str2.contains("\n")) {
                            str2 = str2.substring(0, str2.length - 1)
                            strAry[i] = str2
                        } else {
                            strAry[i] = str2
                        }
                    } catch (e: Exception) {
                        strAry[i] = str2
                    }
                    // Bottom in layout coordinates; it includes the line spacing extra set by
                    // updateLineSpacing.
                    lineBottomAry[i] = _layout.getLineBottom(i)
                    i += 1
                    lineptr = lineEnd
                } while (i < lineCount)
            }
        }
    }

    /**
     * Sets the dp-based defaults and creates the background paint and path. It then applies
     * padding and line spacing and installs the range-tracking watcher.
     */
    fun initData(context: Context?) {
        mLRPadding = EOUtils.sizeUtil.dp2px(8f)
        mTBPadding = EOUtils.sizeUtil.dp2px(6f)
        mBgRadius = EOUtils.sizeUtil.dp2px(5f)
        wikiIconPaddingRight = EOUtils.sizeUtil.dp2px(4f).toFloat()
        mBgFillPaint = Paint()
        mBgFillPaint!!.color = mBgFillColor
        mBgFillPaint!!.style = Paint.Style.FILL
        mBgFillPaint!!.isAntiAlias = true
        // DST_OVER places the fill under pixels already on the canvas.
        mBgFillPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        mBgFillPaint!!.pathEffect = CornerPathEffect(mBgRadius.toFloat())
        mBgFillPath = Path()
        // Software layer so the xfermodes of the background and outline paints composite against
        // this view's own pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        updateTBPadding()
        addCustomeTextChangedListener()
    }

    /**
     * Glow style: the text colour is reset to DEFAULT_TEXTCOLOR and the colour goes into a centred
     * shadow of radius SHADER_RADIUS.
     */
    private fun setMaskBlurColor(color: Int) {
        setTextColor(DEFAULT_TEXTCOLOR)
        setShadowLayer(SHADER_RADIUS.toFloat(), 0f, 0f, color)
    }

    /**
     * Copies the text paint at construction; only its colour and typeface are updated later.
     */
    fun initStrokePaint(context: Context?) {
        mStrokePaint = TextPaint()
        mStrokePaint!!.set(paint)
        // SRC_IN keeps the colour only where pixels already exist, so the rectangle drawn in
        // onDraw recolours the thickened glyphs just drawn.
        mStrokePaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        mStrokePaint!!.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        // Background is drawn only in background-type modes with non-empty text, and never in
        // mask-blur mode.
        if (mCurMode != FillMode.MODE_TEXT_COLOR && mCurMode != FillMode.MODE_TEXT_STROKE_COLOR) {
            if (!TextUtils.isEmpty(text.toString()) && !mEnableMaskBlurLightColor) {
                mBgFillPaint!!.color = mBgFillColor
                drawFillBg(canvas)
            }
        }

        val paint = paint
        // Outline pass: the glyphs are drawn thickened with round caps and joins, then recoloured
        // with mStrokePaint. The paint is restored so the second super.onDraw draws normal text on
        // top.
        if (mCurMode == FillMode.MODE_TEXT_STROKE_COLOR) {
            val oriCap = paint.strokeCap
            paint.strokeCap = Paint.Cap.ROUND
            val oriJoin = paint.strokeJoin
            paint.strokeJoin = Paint.Join.ROUND
            val oriStyle = paint.style
            paint.style = Paint.Style.FILL_AND_STROKE
            val oriStrokeWidth = paint.strokeWidth
            paint.strokeWidth = TextStickerStrokeHelper.getStrokeWidth(context, textSize)
            super.onDraw(canvas)
            val drawWidth = 1.5F * max(layout.width, width)
            val drawHeight = 1.5F * max(layout.height, height)

            // 1.5 times the larger of layout and view size, so the recolouring covers all
            // thickened glyphs.
            canvas.drawRect(0f, 0f, drawWidth, drawHeight, mStrokePaint!!)

            paint.strokeCap = oriCap
            paint.strokeJoin = oriJoin
            paint.style = oriStyle
            paint.strokeWidth = oriStrokeWidth
        }
        paint.baselineShift = mFontSizeScaledYoffset
        super.onDraw(canvas)
    }

    /**
     * When the caret is collapsed strictly inside a tracked range, it is moved to that range's
     * end, clamped to the text length; a caret at 5 in range 3..8 moves to 8.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        if (text == null) {
            return
        }

        if (selStart == selEnd) {
            if (!mTextStructWrapList.isValid(text!!.length)) {
                return
            }

            for (it in mTextStructWrapList ?: emptyList()) {
                if (selStart > it.range.start && selStart < it.range.end) {
                    setSelection(min(it.range.end, text.toString().length))
                    return
                }
            }
        }
    }

    /**
     * Setting line spacing to the default and back forces a relayout with the current spacing. If
     * the text now wraps past MAX_LINES, one character is removed; that deletion is itself a text
     * change, so the check runs again.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        val nowLineSpacingExtra = lineSpacingExtra
        val nowLineSpacingMultiplier = lineSpacingMultiplier
        //临时的调用系统的换行的间距属性
        // 默认行间距
        setLineSpacing(0f, 1.0f)
        //重新设置, 触发onDraw 重绘
        setLineSpacing(nowLineSpacingExtra, nowLineSpacingMultiplier)
        if (lineCount > MAX_LINES) {
            deleteExtra()
        }
    }

    /**
     * Shifts or removes tracked ranges before each edit is applied, while the old text is still
     * visible to the watcher.
     */
    fun addCustomeTextChangedListener() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
                // Skips exactly one change, the setText from setMentionHashTagIndex, so replacing
                // the whole text does not shift the ranges.
                if (isCallSetText) {
                    isCallSetText = false
                    return
                }
                // Net length change: typing 2 characters at 4 gives count 0 and after 2, so +2; a
                // deletion gives a negative value.
                val lengthChange = after - count
                if (lengthChange < 0) {
                    // On deletion, a non-null first result from removeWikiText ends handling, so
                    // ranges are not also shifted.
                    val wikiTextResult = (mTextStructWrapList as? MutableList<InteractTextStructWrap>).removeWikiText(text.toString(), start)
                    if (wikiTextResult.first != null) {
                        return
                    }
                }

                (mTextStructWrapList as? MutableList<InteractTextStructWrap>).updateWhenChangeNormalText(start, lengthChange)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Same line slicing as getTextStr, but each line keeps its trailing newline.
     */
    fun genTextLines(): List<String> {
        val str = text.toString()
        val strList = ArrayList<String>()
        val lineCount = lineCount
        var lineptr = 0
        var i = 0
        if (lineCount > 0) {
            do {
                val lineEnd = layout.getLineEnd(i)
                strList.add(str.substring(lineptr, lineEnd))
                i += 1
                lineptr = lineEnd
            } while (i < lineCount)
        }
        return strList
    }

    /**
     * Applies the typeface to the text and outline paints, then recomputes padding and offset
     * before notifying the listener with old and new names.
     */
    fun setFontType(fontType: String?) {
        val typeFace = getTypeface(fontType)
        setTypeface(typeFace)
        if (mStrokePaint?.typeface != typeFace) {
            mStrokePaint?.typeface = typeFace
        }

        updateTBPadding()
        updateYoffset()

        val oldFontType = mFontType
        mFontType = fontType
        mFontTypeListener?.onFontTypeChanged(oldFontType, mFontType)
    }

    /**
     * Scales padding and corner radius by fontSize/28, so size 42 gives 1.5 times the dp defaults,
     * truncated. editFontSize must be set before updateYoffset, which reads it.
     */
    fun setFontSize(fontSize: Int) {
        val newFontSize = fontSize
        val lrPadding = EOUtils.sizeUtil.dp2px(8f)

        val tbPadding = EOUtils.sizeUtil.dp2px(6f)
        val bgRadius = EOUtils.sizeUtil.dp2px(5f)

        val fontRatio = (newFontSize / 28f)
        mLRPadding = (lrPadding * fontRatio).toInt()
        mTBPadding = (tbPadding * fontRatio).toInt()
        mBgRadius = (bgRadius * fontRatio).toInt()
        // 处理TB padding
        updateTBPadding()
        // 设置fontsize
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, newFontSize.toFloat())
        editFontSize = newFontSize

        updateYoffset()
    }

    /**
     * Top and bottom padding are equal: mTBPadding plus half of mExtraTBPadding, with integer
     * division dropping an odd pixel.
     */
    fun updateTBPadding() {
        mBottomPadding = mTBPadding + mExtraTBPadding / 2
        mTopPadding = mTBPadding + mExtraTBPadding / 2
        setPadding(paddingLeft, mTopPadding, paddingRight, mBottomPadding)
        updateLineSpacing()
    }

    private fun setMode(mode: FillMode) {
        mCurMode = mode
        updateLineSpacing()
    }

    /**
     * Extra line spacing equals top plus bottom padding, so every wrapped line leaves room for its
     * own background padding.
     */
    fun updateLineSpacing() {
        setLineSpacing((mBottomPadding + mTopPadding).toFloat(), lineSpacingMultiplier)
    }

    fun updateYoffset() {
        mFontSizeScaledYoffset = (mYOffset * (editFontSize / 28f)).toInt()
    }

    /**
     * Null or blank names give null, and lookup happens only when the context is a
     * FragmentActivity.
     */
    private fun getTypeface(name: String?): Typeface? {
        name ?: return null
        if (name.isBlank()) {
            return null
        }
        (context as? FragmentActivity)?.let {
            return TextStickerInputViewModel.get(it).typeFaceLoader.loadTypeFace(name)
        }
        return null
    }

    /**
     * With isAlpha the background uses the colour at fixed alpha and the text gets
     * DEFAULT_TEXTCOLOR; otherwise the text colour is derived from the background colour.
     */
    private fun setTextColorWithBgColor(color: Int, isAlpha: Boolean) {
        if (isAlpha) {
            mBgFillColor = setAlphaColor(color)
            setTextColor(DEFAULT_TEXTCOLOR)
        } else {
            mBgFillColor = color
            setTextColor(getTextColorForStickerBgColor(color))
        }
    }

    /**
     * Stores mode and colour first so getters reflect the request even when mask-blur overrides
     * the drawing.
     */
    fun setBgColor(mode: FillMode, bgColor: Int) {
        this.mBgColorMode = mode
        this.bgColor = bgColor
        if (mEnableMaskBlurLightColor) {
            setMaskBlurColor(bgColor)
            setMode(FillMode.MODE_TEXT_COLOR)
            return
        }
        // Clears any glow left by a previous mode; MODE_TEXT_NONE matches no branch below and
        // keeps the current mode.
        setShadowLayer(0f, 0f, 0f, bgColor)
        if (mode == FillMode.MODE_TEXT_COLOR) {
            setMode(FillMode.MODE_TEXT_COLOR)
            mBgFillColor = bgColor
            background = null
            setTextColor(bgColor)
        } else if (mode == FillMode.MODE_TEXT_STROKE_COLOR) {
            setMode(FillMode.MODE_TEXT_STROKE_COLOR)
            mBgFillColor = bgColor
            // The outline colour comes from the chosen colour; the text keeps the chosen colour
            // itself.
            val strokeColor = TextStickerStrokeHelper.getStrokeColor(bgColor)
            mStrokePaint!!.color = strokeColor
            background = null
            setTextColor(bgColor)
            setShadowLayer(SHADER_RADIUS.toFloat(), 0f, 0f, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ViewApi28Compat.apply(this)
            }
        } else if (mode == FillMode.MODE_TEXT_BG_COLOR) {
            setMode(FillMode.MODE_TEXT_BG_COLOR)
            setTextColorWithBgColor(bgColor, false)
        }
    }

    /**
     * Non-positive widths are ignored and the current maximum stays.
     */
    override fun setMaxWidth(maxPixels: Int) {
        if (maxPixels > 0) {
            super.setMaxWidth(maxPixels)
        }
    }

    /**
     * Set only by setMentionHashTagIndex and cleared by the watcher's next beforeTextChanged.
     */
    var isCallSetText = false

    /**
     * Values other than the three ALIGN constants are stored but leave gravity unchanged.
     */
    fun setAligin(aligin: Int) {
        align = aligin
        if (aligin == ALIGN_LEFT) {
            setGravity(Gravity.LEFT)
        } else if (aligin == ALIGN_CENTER) {
            setGravity(Gravity.CENTER)
        } else if (aligin == ALIGN_RIGHT) {
            setGravity(Gravity.RIGHT)
        }
    }

    fun setFontTypeChangedListener(listener: OnFontTypeChangedListener?) {
        mFontTypeListener = listener
    }

    /**
     * Replaces the text with underlines on each tracked range that isValid accepts, then clamps
     * the caret to the new length. If the list as a whole is not valid, plain text is set instead.
     */
    fun setMentionHashTagIndex(str: String?, selectionStart: Int) {
        val content = str ?: return
        isCallSetText = true
        if (!mTextStructWrapList.isValid(content.length)) {
            setText(content)
            setSelection(min(selectionStart, text.toString().length))
            return
        }

        val spanString = SpannableString(content)
        wikiIconWidth = getWikiIconSize(textSize)
        for (it in mTextStructWrapList ?: emptyList()) {
            if (it.isValid(content.length)) {
                spanString.setSpan(UnderlineSpan(), it.range.start, it.range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        setText(spanString)
        setSelection(min(selectionStart, text.toString().length))
    }

    /**
     * The flag values are the integers accepted and returned through getBgColorMode and
     * getFillMode.
     */
    enum class FillMode(val flag: Int) {
        MODE_TEXT_NONE(-1),
        MODE_TEXT_COLOR(1),
        MODE_TEXT_BG_COLOR(2),
        MODE_TEXT_STROKE_COLOR(4);

        companion object {
            /**
             * Unknown values, for example 3, fall back to MODE_TEXT_COLOR.
             */
            fun getFillMode(textStickerConst: Int): FillMode {
                return when (textStickerConst) {
                    -1 -> MODE_TEXT_NONE
                    1 -> MODE_TEXT_COLOR
                    2 -> MODE_TEXT_BG_COLOR
                    4 -> MODE_TEXT_STROKE_COLOR
                    else -> MODE_TEXT_COLOR
                }
            }
        }


    }

    companion object {
        const val DEFAULT_TEXTCOLOR = -0x1
        const val DEFAULT_BLACK_TEXTCOLOR = -0x1000000
        const val ALIGN_LEFT = 1
        const val ALIGN_CENTER = 2
        const val ALIGN_RIGHT = 3
        private const val ALPHA = 153
        private const val MAX_LINES = 20
        const val SHADER_RADIUS = 12

        /**
         * Keeps only the RGB bits and replaces the alpha with ALPHA (153 of 255), so 0x80112233
         * becomes r 0x11, g 0x22, b 0x33 at alpha 153.
         */
        fun setAlphaColor(color: Int): Int {
            val r = color and 0xFF0000 shr 16
            val g = color and 0x00FF00 shr 8
            val b = color and 0x0000FF
            return Color.argb(ALPHA, r, g, b)
        }
    }

}

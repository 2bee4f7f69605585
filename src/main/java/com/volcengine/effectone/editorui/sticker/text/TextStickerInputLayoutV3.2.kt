/*
 * A text-sticker editor panel that sits above the soft keyboard. It inflates a layout, wires the
 * shade, alignment, color, font and done controls through inner helper classes, and pushes their
 * state into a TextStickerEditText. show() loads a TextStickerRenderModel into the helpers, or a
 * fresh one keyed by the draft id, then focuses the edit text and raises the keyboard. On
 * dismissal the edit text's text and style are copied back into the model, which is then deleted
 * or added as a preview sticker. The shared isSelectColor LiveData swaps the color picker against
 * the font list.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.os.IBinder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.tools.utils.UIUtils
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.DataWrapper
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.editorui.sticker.text.TextStickerEditText.FillMode
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerInputViewModel
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel
import com.volcengine.effectone.editorui.sticker.text.slider.TextSizeSlider
import com.volcengine.effectone.injector.fragmentTagMap
import com.volcengine.effectone.injector.hideFragmentByTag
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.SizeUtil

/**
 * Subclasses can swap the layout through getLayoutRes, add views in initOtherView and supply a
 * Font subclass through createFont. These overrides run during this class's construction, before
 * any subclass property initializers.
 */
open class TextStickerInputLayoutV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KeyBoardLayout(context, attrs, defStyleAttr) {

    private var mInputLayout: View? = null
    open lateinit var mRootView: View
    lateinit var mEditText: TextStickerEditText
    private var textSizeSlider: TextSizeSlider? = null
    /**
     * The model being edited. setData assigns it, and onViewDismiss writes into it; while it is
     * null, dismissal leaves all stickers untouched.
     */
    var mData: TextStickerRenderModel? = null
        private set

    /**
     * Null when the context is not a FragmentActivity. Every use goes through safe calls, so font
     * lookup, color toggling and keyboard interception then do nothing.
     */
    private val stickerInputViewModel: TextStickerInputViewModel? by lazy {
        (context as? FragmentActivity)?.let {
            TextStickerInputViewModel.get(it)
        }
    }

    private val previewStickerViewModel: StickerPreviewViewModel? by lazy {
        (context as? FragmentActivity)?.let {
            StickerPreviewViewModel.get(it)
        }
    }

    private val rootViewModel: EditorRootViewModel? by lazy {
        (context as? FragmentActivity)?.let {
            EditorRootViewModel.get(it)
        }
    }

    /**
     * Called around the preview add or delete in onViewDismiss: before a delete, and both before
     * and after an add or update.
     */
    var onStickerChange: OnStickerChangeListener? = null
    /**
     * Receives each new keyboard height after the base class has handled it.
     */
    var onKeyBoardHeightChange: ((Int) -> Unit)? = null

    /**
     * The layout must contain every id looked up in initView and in the helpers' initView methods.
     */
    open fun getLayoutRes() = R.layout.one_editor_text_sticker_layout

    /**
     * Hook that runs after the built-in helpers are wired and before the root view is attached.
     */
    open fun initOtherView(rootView: View) {

    }

    fun initView(mContext: Context) {
        // Inflated without a parent, so the root view gets layout params only when it is added
        // below.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutRes(), null)
        mInputLayout = mRootView.findViewById(R.id.input_layout)
        mEditText = mRootView.findViewById(R.id.et_input)
        textSizeSlider = mRootView.findViewById(R.id.text_size_slider)
        // Each helper finds its own views in the root. mColor reads mShade.mCurMode when it first
        // applies its color, and mFont starts observing curTypeface here.
        mShade.initView(mRootView)
        mAlign.initView(mRootView)
        mColor.initView(mRootView)
        mFont.initView(mRootView)
        mSure.initView(mRootView)
        // Consume clicks on the root so they do not reach the views below
        mRootView.setOnClickListener { }
        initOtherView(mRootView)
        this@TextStickerInputLayoutV3.addView(mRootView)
        val lp = mRootView.layoutParams as FrameLayout.LayoutParams
        // The top margin keeps the panel clear of the status bar.
        lp.topMargin = UIUtils.getStatusBarHeight(mContext)
        mRootView.layoutParams = lp
    }

    /**
     * After any call mData is non-null, because null input is replaced by a new model tied to the
     * editor's draft id. Fonts resolve in order: no fontType gives the system font; otherwise the
     * loaded font with a matching absPath, then the first loaded font, then the system font. For
     * example, fontType "/a.ttf" with loaded fonts [B, C] and no match resolves to B.
     */
    private fun setData(data: TextStickerRenderModel?) {
        val currentData = data ?: TextStickerRenderModel(
            rootViewModel?.editorInitConfig?.draftId
        )
        this.mData = currentData
        currentData.let {
            setData(FillMode.getFillMode(currentData.textMode), it.textColor, it.alignMode)
            mEditText.setText(it.textList.toText())
            mEditText.setFontSize(it.fontSize)
            val fontType = it.fontType
            if (fontType.isNullOrEmpty()) {
                mFont.setFont(stickerInputViewModel?.systemFontResource)
            } else {
                var font = stickerInputViewModel?.fontsResource?.value?.find { font ->
                    font.absPath == it.fontType
                }
                if (font == null) {
                    font = stickerInputViewModel?.fontsResource?.value?.firstOrNull()
                    if (font == null) {
                        font = stickerInputViewModel?.systemFontResource
                    }
                }
                mFont.setFont(font)
            }
            // Closes the color picker, so the panel always opens with the font list visible.
            stickerInputViewModel?.isSelectColor?.value = false
        }
    }

    open fun enterEditView() {
        showKeyboard()
    }

    open fun getFontSize(): Int {
        return mEditText.editFontSize
    }

    open fun createFont() = Font()

    override fun getEditTextWindowToken(): IBinder {
        return mEditText.windowToken
    }

    /**
     * The keyboard-driven dismiss is blocked when the base class blocks it or when the view
     * model's interceptKeyboardHide flag is set.
     */
    override fun onInterceptDismissFromKeyboard(): Boolean {
        return super.onInterceptDismissFromKeyboard() || stickerInputViewModel?.interceptKeyboardHide == true
    }

    /**
     * The bottom margin equals the keyboard height so the panel rides on top of it. This needs the
     * parent to be a ConstraintLayout.
     */
    override fun onKeyBoardHeightChanged(height: Int) {
        super.onKeyBoardHeightChanged(height)
        onKeyBoardHeightChange?.invoke(height)
        val lp = layoutParams as ConstraintLayout.LayoutParams
        lp.bottomMargin = height
        layoutParams = layoutParams
        // The text config container is shown again on every keyboard height change.
        findViewById<View>(R.id.ll_text_sticker_input_layout_text_config_container).visibility =
            VISIBLE
    }

    override fun onViewDismiss() {
        super.onViewDismiss()
        val activity = context as FragmentActivity
        val viewModel = EditorUIEventViewModel.get(activity)
        // Tells the editor UI that the text panel is closed.
        viewModel.showTextStickerPanel.value = DataWrapper(null, false)
        mData?.let {
            it.textList = mEditText.genTextLines()
            it.textMode = mEditText.getBgColorMode()
            it.textColor = mEditText.bgColor
            it.alignMode = mEditText.align
            // The size is stored in dp, converted from the edit text's pixel size.
            it.fontSize = SizeUtil.px2dp(mEditText.textSize.toInt()).toInt()
            it.fontType = mEditText.getFontType()
            // A model whose lines are all empty is deleted, using an empty id when stickerId is
            // null. Any other model is added or updated.
            if (isEmpty(it.textList)) {
                onStickerChange?.beforeDeleteTextSticker(it.stickerId ?: "")
                previewStickerViewModel?.deleteSticker(it.stickerId ?: "")
            } else {
                onStickerChange?.beforeAddTextSticker(it)
                previewStickerViewModel?.addOrUpdateTextSticker(it)
                onStickerChange?.afterAddTextSticker(it)
            }
        }
        (context as? FragmentActivity)?.let { fragmentActivity ->
            fragmentTagMap[TextStickerInputFragment::class.java]?.let { tag ->
                fragmentActivity.hideFragmentByTag(tag)
            }
        }
    }

    override fun onViewShow() {
        super.onViewShow()
        // The slider is rebound to the edit text each time the panel shows.
        textSizeSlider?.apply {
            setTextView(mEditText)
            show(100L)
        }
    }

    fun show(data: TextStickerRenderModel?) {
        // The model is applied before focus and the keyboard, so the user sees the loaded text and
        // style.
        setData(data)
        mEditText.requestFocus()
        enterEditView()
    }

    /**
     * True for null, for an empty list, or when every line is an empty string. For example, ["",
     * ""] gives true and ["", "a"] gives false. A line of spaces counts as non-empty.
     */
    fun isEmpty(textLines: List<String>?): Boolean {
        textLines ?: return true

        if (textLines.isEmpty()) {
            return true
        }
        for (item in textLines) {
            if(item.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * The shade is applied first, still using the previously held color. setColor then reapplies
     * the fill with the new color, so the edit text ends with both new values.
     */
    private fun setData(fillMode: FillMode, bgColor: Int, alignMode: Int) {
        mShade.setCurMode(fillMode)
        mAlign.setAlign(alignMode)
        mColor.setColor(bgColor)
    }

    private val mShade = Shade()
    /**
     * Holds the current fill mode and cycles it on each debounced tap of the shade icon.
     */
    inner class Shade {
        var mCurMode = FillMode.MODE_TEXT_COLOR

        var mShadeImgView: ImageView? = null

        fun initView(mRootView: View) {
            mShadeImgView = mRootView.findViewById(R.id.shade)
            mShadeImgView?.setOnClickListener(object : DebounceOnClickListener() {
                override fun doClick(v: View?) {
                    nextStyle()
                }
            })
            initSelectShade()
            TouchDelegateUtils.expandViewTouchArea(mShadeImgView)
        }

        // MODE_TEXT_NONE is stored as MODE_TEXT_COLOR, so the shade never rests on NONE.
        fun setCurMode(mode: FillMode) {
            mCurMode = mode
            mCurMode = if (mCurMode == FillMode.MODE_TEXT_NONE) {
                FillMode.MODE_TEXT_COLOR
            } else mode
            innerUpdateCurMode()
        }

        // Cycles COLOR to STROKE_COLOR to BG_COLOR and back to COLOR. Any other mode restarts at
        // COLOR.
        private fun getNextMode(curMode: FillMode): FillMode {
            return when (curMode) {
                FillMode.MODE_TEXT_COLOR -> {
                    FillMode.MODE_TEXT_STROKE_COLOR
                }

                FillMode.MODE_TEXT_STROKE_COLOR -> {
                    FillMode.MODE_TEXT_BG_COLOR
                }

                else -> {
                    FillMode.MODE_TEXT_COLOR
                }
            }
        }

        // Updates only the icon; the edit text first gets a fill when mColor initializes or
        // setCurMode runs.
        private fun initSelectShade() {
            updateIconAndDescription()
        }

        private fun innerUpdateCurMode() {
            updateIconAndDescription()
            mEditText.setBgColor(mCurMode, mColor.currentColor)
        }

        fun nextStyle() {
            mCurMode = getNextMode(mCurMode)

            innerUpdateCurMode()
        }

        // Modes without a matching icon leave the current image unchanged.
        private fun updateIconAndDescription() {
            mShadeImgView?.apply {
                when (mCurMode) {
                    FillMode.MODE_TEXT_COLOR -> {
                        setImageResource(R.drawable.eo_editor_ic_text_mode_normal)
                    }

                    FillMode.MODE_TEXT_STROKE_COLOR -> {
                        setImageResource(R.drawable.eo_editor_ic_text_mode_stroke_color)
                    }

                    FillMode.MODE_TEXT_BG_COLOR -> {
                        setImageResource(R.drawable.eo_editor_ic_text_mode_bg_color)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private val mAlign = Align()
    inner class Align {
        var alignTxtView: ImageView? = null

        // 首次默认文字居中 (1 = left, 2 = center, 3 = right)
        var txt = 2

        // Notified only on user taps, not when setAlign applies a model's value.
        var mAlignChangedListener: TextStickerAlignChangedListener? = null

        fun initView(mRootView: View) {
            alignTxtView = mRootView.findViewById(R.id.align_txt)
            alignTxtView!!.setOnClickListener { onAlignClick(it) }
            innerUpdateAlign()
            TouchDelegateUtils.expandViewTouchArea(alignTxtView)
        }

        fun onAlignClick(view: View) {
            nextStyle()
            mAlignChangedListener?.onTextStickerAlignChanged()
        }

        fun setAlign(align: Int) {
            txt = align
            innerUpdateAlign()
        }

        private fun innerUpdateAlign() {
            updateIconAndDescription()
            mEditText.setAligin(txt)
        }

        // Cycles center, then left, then right, then center. Values outside 1–3 are kept but still
        // reapplied to the edit text.
        private fun nextStyle() {
            when (txt) {
                2 -> {
                    txt = 1
                }

                1 -> {
                    txt = 3
                }

                3 -> {
                    txt = 2
                }
            }
            innerUpdateAlign()
        }

        private fun updateIconAndDescription() {
            alignTxtView?.apply {
                when (txt) {
                    1 -> {
                        setImageResource(R.drawable.eo_editor_ic_text_align_left)
                    }

                    2 -> {
                        setImageResource(R.drawable.eo_editor_ic_text_align_center)
                    }

                    3 -> {
                        setImageResource(R.drawable.eo_editor_ic_text_align_right)
                    }
                }
            }
        }
    }

    private val mColor = Color()
    /**
     * Tracks the chosen color and shows the picker while isSelectColor is true.
     */
    inner class Color {
        private var colorBtn: ImageView? = null
        private var selectLayout: ColorSelectLayout? = null

        // White until setColor or a pick in the picker changes it.
        var currentColor = android.graphics.Color.WHITE
            private set

        fun initView(mRootView: View) {
            colorBtn = mRootView.findViewById(R.id.one_editor_color)
            colorBtn?.setOnClickListener { onColorClick(this@TextStickerInputLayoutV3, it) }
            selectLayout = mRootView.findViewById(R.id.color_layout)
            selectLayout?.setColorChangeListener(object : ColorSelectLayout.ClickChangeColorListener {
                // A pick is applied with the current shade mode and recorded for later shade
                // changes.
                override fun changeColor(color: Int) {
                    mEditText.setBgColor(mShade.mCurMode, color)
                    this@Color.currentColor = color
                }
            })
            innerUpdateSelectColor()

            (context as? FragmentActivity)?.let { activity ->
                stickerInputViewModel?.isSelectColor?.observe(activity) { visible ->
                    colorBtn?.isSelected = visible
                    if (visible) {
                        selectLayout?.visibility = View.VISIBLE
                    } else {
                        selectLayout?.visibility = View.GONE
                    }
                }
            }
            TouchDelegateUtils.expandViewTouchArea(colorBtn)
        }

        fun setColor(color: Int) {
            currentColor = color
            innerUpdateSelectColor()
        }

        private fun innerUpdateSelectColor() {
            updateSelectStatus()

            mEditText.setBgColor(mShade.mCurMode, currentColor)
        }

        fun updateSelectStatus() {
            selectLayout?.setSelectColorView(currentColor)
        }
    }

    /**
     * Open so that subclasses can extend font handling through createFont.
     */
    open inner class Font {
        private var selectStyleLayout: TextSelectFontStyleLayout? = null

        fun initView(mRootView: View) {
            // Built in code and appended to the layout's font_layout container.
            selectStyleLayout = TextSelectFontStyleLayout.createLayout(context)
            selectStyleLayout?.init()
            mRootView.findViewById<LinearLayout>(R.id.font_layout).addView(selectStyleLayout)
            TouchDelegateUtils.expandViewTouchArea(selectStyleLayout)
            (context as? FragmentActivity)?.let { activity ->
                stickerInputViewModel?.isSelectColor?.observe(activity) { selectingColor ->
                    selectStyleLayout?.apply {
                        visibility = if (selectingColor) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
                // Each typeface change updates the edit text's font first, then highlights the
                // matching item in the list.
                stickerInputViewModel?.curTypeface?.observe(activity) { item ->
                    innerUpdateFont()
                    selectStyleLayout?.onSelectItem(item)
                }
            }
        }

        /**
         * A null font falls back to the system font. The edit text is updated through the
         * curTypeface observer, not directly.
         */
        fun setFont(fontType: IEOResourceItem?) {
            stickerInputViewModel?.curTypeface?.apply {
                value = fontType ?: stickerInputViewModel?.systemFontResource
            }
        }

        private fun innerUpdateFont() {
            // Uses "default" when there is no current typeface or path.
            mEditText.setFontType(stickerInputViewModel?.curTypeface?.value?.absPath ?: "default")
        }
    }

    /**
     * createFont runs during construction, so an override must not rely on its own subclass's
     * properties.
     */
    private val mFont: Font = createFont()

    private val mSure = Sure()

    inner class Sure {
        var view: View? = null
        fun initView(mRootView: View) {
            // Looks the button up on the outer mRootView, which initView has just assigned.
            view = this@TextStickerInputLayoutV3.mRootView
                .findViewById<View>(R.id.one_editor_sticker_done)
                .apply { asButton() }
            // Ignore rapid repeated taps
            view?.setOnClickListener { v ->
                if (!NoDoubleClickUtils.isDoubleClick(v)) {
                    this@TextStickerInputLayoutV3.dismiss()
                }
            }
        }
    }

    /**
     * Declared after the helper properties, so they are all initialized by the time initView calls
     * into them.
     */
    init {
        initView(context)
    }

    /**
     * Implemented by whoever sets Align.mAlignChangedListener; called after each user alignment
     * change.
     */
    interface TextStickerAlignChangedListener {
        fun onTextStickerAlignChanged()
    }

    companion object {
        @JvmStatic
        fun onColorClick(layout: TextStickerInputLayoutV3, view: View) {
            with(layout) {
                val isSelectColor = stickerInputViewModel?.isSelectColor?.value ?: false
                stickerInputViewModel?.isSelectColor?.value = !isSelectColor
            }
        }
    }
}

/*
 * A FrameLayout base that ties its own visibility to the soft keyboard. showKeyboard sets
 * showRequestFlag and asks the InputMethodManager for the IME, and the layout is shown only when a
 * keyboard-shown event then arrives with that flag set. Keyboard events come from either window
 * insets or a SoftKeyBoardListener; both feed one KeyboardChangeListener, which updates
 * isKeyboardShowing and drives showView and dismiss. dismiss hides a visible keyboard first, and
 * hideRequestFlag makes the later hide event finish the dismiss. Subclasses supply the window
 * token and override the before and on hooks.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 根据不同的 Activity 需求选择 2 种不同的方式去获取键盘的信息
 * 1.使用 WindowInsetsCompat 接口方式 [WindowInsetsCompat.Type.ime]
 * 2.通过监听 View 的 onGlobalLayout 事件去获取 ([SoftKeyBoardListener])
 */
abstract class KeyBoardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    /**
     * True between showView and the visibility branch of dismiss.
     */
    var isShow = false
    /**
     * Written only by KeyboardChangeListener, so it follows actual keyboard events rather than
     * requests.
     */
    var isKeyboardShowing = false

    private val mIMManager: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Both receivers are created on first use and reused until onDetachedFromWindow releases them.
     */
    private var keyBoardHideResultReceiver: KeyBoardResultReceiver? = null
    private var keyBoardShowResultReceiver: KeyBoardResultReceiver? = null
    /**
     * The hide receiver is created once, so its callback reads this field to report the forDismiss
     * of the latest call, not the first one.
     */
    private var lastHideForDismiss = false

    private var keyboardListener: SoftKeyBoardListener? = null
    private val keyboardChangeListener by lazy(LazyThreadSafetyMode.NONE) {
        KeyboardChangeListener(
            this
        )
    }

    /**
     * 标记软键盘弹出是为了显示该view
     */
    var showRequestFlag: Boolean = false
    /**
     * 标记软键盘隐藏是为了dismiss该view
     */
    var hideRequestFlag: Boolean = false

    /**
     * This runs during construction, so useWindowInset is called before any subclass property
     * initializers have run.
     */
    init {
        initKeyBoard(context)
    }

    abstract fun getEditTextWindowToken(): IBinder

    /**
     * Override this method to use WindowInsetsCompat listener to inset
     * rather than use ViewTreeObserver's OnGlobalLayoutListener.
     */
    open fun useWindowInset(): Boolean {
        return false
    }

    /**
     * 切换dismiss/show状态前回调
     * 当键盘展示状态时, 优先隐藏键盘
     */

    fun dismiss() {
        // With the keyboard up, this only requests a hide; the hide event later calls dismiss
        // again, which takes the isShow branch because isKeyboardShowing is false by then.
        if (isKeyboardShowing) {
            hideKeyBoard(true)
        } else if (isShow) {
            beforeViewDismiss()
            visibility = GONE
            isShow = false
            post {
                onViewDismiss()
            }
        }
    }

    open fun beforeViewDismiss() {

    }

    open fun onViewDismiss() {

    }

    /**
     * Returning true keeps the layout shown when the keyboard hides without hideRequestFlag.
     */
    open fun onInterceptDismissFromKeyboard(): Boolean {
        return false
    }

    /**
     * 打开键盘
     */
    open fun showKeyboard(view: View? = findFocus()) {
        // An already visible keyboard reports code 0 without an IMM call and without setting
        // showRequestFlag, so showView is not triggered here.
        if (isKeyboardShowing) {
            onShowKeyboardResult(0, null)
            return
        }
        if (view == null) {
            onShowKeyboardResult(RESULT_SHOW_KEYBOARD_ERROR_NULL_VIEW, null)
            return
        }
        // KeyboardChangeListener.keyBoardShow clears this flag and calls showView.
        showRequestFlag = true
        if (keyBoardShowResultReceiver == null) {
            keyBoardShowResultReceiver = KeyBoardResultReceiver { resultCode, resultData ->
                onShowKeyboardResult(
                    resultCode,
                    resultData
                )
            }
        }
        //IMM 显示键盘
        mIMManager.showSoftInput(
            view,
            InputMethodManager.SHOW_FORCED,
            keyBoardShowResultReceiver
        )
    }

    open fun onShowKeyboardResult(resultCode: Int, resultData: Bundle?) {
    }

    /**
     * 隐藏键盘
     * @param forDismiss 隐藏键盘后直接 dismiss 当前 Layout
     */
    open fun hideKeyBoard(forDismiss: Boolean = false) {
        // Reports code 1 at once and leaves hideRequestFlag unchanged.
        if (!isKeyboardShowing) {
            onHideKeyboardResult(forDismiss, 1, null)
            return
        }
        hideRequestFlag = forDismiss
        lastHideForDismiss = forDismiss
        if (keyBoardHideResultReceiver == null) {
            keyBoardHideResultReceiver = KeyBoardResultReceiver { resultCode, resultData ->
                onHideKeyboardResult(lastHideForDismiss, resultCode, resultData)
            }
        }
        mIMManager.hideSoftInputFromWindow(
            getEditTextWindowToken(),
            0,
            keyBoardHideResultReceiver
        )
    }

    open fun onHideKeyboardResult(
        forDismiss: Boolean,
        resultCode: Int,
        resultData: Bundle?
    ) {
    }

    /**
     * 显示该view
     */
    fun showView() {
        // beforeViewShow runs synchronously after the state change, while onViewShow is posted to
        // run after this call returns.
        visibility = VISIBLE
        isShow = true
        beforeViewShow()
        post {
            onViewShow()
        }
    }

    open fun beforeViewShow() {

    }

    open fun onViewShow() {

    }

    open fun onKeyBoardHeightChanged(keyBoardHeight: Int) {

    }

    /**
     * 当该 View 未隐藏时，用户通过点击 EditText 唤起键盘
     */
    open fun onKeyBoardShowFromEditTextClick() {

    }

    @Keep
    private fun initKeyBoard(context: Context) {
        if (useWindowInset()) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> onKeyBoardInsets(this, view, insets) }
        } else {
            // Without insets, the context must be an Activity, or this cast throws.
            keyboardListener = SoftKeyBoardListener(context as Activity)
            keyboardListener?.setListener(keyboardChangeListener)
        }
    }

    /**
     * Removes the global layout listener and drops the receivers' callbacks; new receivers are
     * created on the next show or hide call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        keyboardListener?.release()
        keyBoardShowResultReceiver?.release()
        keyBoardShowResultReceiver = null
        keyBoardHideResultReceiver?.release()
        keyBoardHideResultReceiver = null
    }

    companion object {
        /** initKeyBoard's insets listener: reports the IME's showing, height change or hiding, and passes the insets on. */
        @JvmStatic
        fun onKeyBoardInsets(owner: KeyBoardLayout, view: View, insets: WindowInsetsCompat): WindowInsetsCompat = with(owner) {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val keyBoardShow = insets.isVisible(WindowInsetsCompat.Type.ime())
            val keyBoardHeight = imeInsets.bottom
            // If the IME is visible but not yet marked as showing, keyBoardShow runs and may show
            // the view when a show request is pending.
            if (keyBoardShow) {
                // 键盘已展示时只更新高度
                if (isKeyboardShowing) {
                    onKeyBoardHeightChanged(keyBoardHeight)
                } else {
                    keyboardChangeListener.keyBoardShow(keyBoardHeight)
                }
            } else {
                // Every pass without a visible IME goes to keyBoardHide, which dismisses unless
                // the layout intercepts.
                keyboardChangeListener.keyBoardHide(keyBoardHeight)
            }
            // The insets are returned unconsumed, so children still receive them.
            insets
        }


        /**
         * Passed to onShowKeyboardResult when no view has focus to show the keyboard for.
         */
        const val RESULT_SHOW_KEYBOARD_ERROR_NULL_VIEW = -1

    }


}

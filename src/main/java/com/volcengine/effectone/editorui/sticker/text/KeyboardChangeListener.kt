/*
 * Turns keyboard show, resize and hide events into KeyBoardLayout state: it sets
 * isKeyboardShowing, shows the layout when a show was requested, keeps a running keyboard height,
 * and dismisses on hide unless the layout intercepts.
 */
package com.volcengine.effectone.editorui.sticker.text

internal class KeyboardChangeListener(
    private val keyBoardLayout: KeyBoardLayout
) : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    /**
     * Running height: after a show of 800, a bias of 40 reports 840 and a bias of -40 reports 760.
     */
    var cacheHeight = 0
    override fun keyBoardShow(height: Int) {
        keyBoardLayout.isKeyboardShowing = true
        if (keyBoardLayout.showRequestFlag) {
            keyBoardLayout.showRequestFlag = false
            cacheHeight = height
            keyBoardLayout.onKeyBoardHeightChanged(height)
            //显示布局
            keyBoardLayout.showView()
        } else if (keyBoardLayout.isShow) {
            //键盘展示修改判定
            keyBoardLayout.onKeyBoardShowFromEditTextClick()
        }
    }

    override fun keyBoardModify(heightBias: Int) {
        // Resizes are ignored while the layout is hidden, so cacheHeight only accumulates while it
        // is shown.
        if (keyBoardLayout.isShow) {
            cacheHeight += heightBias
            keyBoardLayout.onKeyBoardHeightChanged(cacheHeight)
        }
    }

    override fun keyBoardHide(height: Int) {
        keyBoardLayout.isKeyboardShowing = false
        cacheHeight = height
        // Both branches end in dismiss; the flag only makes it unconditional by skipping
        // onInterceptDismissFromKeyboard.
        if (keyBoardLayout.hideRequestFlag) {
            keyBoardLayout.hideRequestFlag = false
            keyBoardLayout.dismiss()
        } else {
            if (!keyBoardLayout.onInterceptDismissFromKeyboard()) {
                keyBoardLayout.dismiss()
            }
        }
    }
}

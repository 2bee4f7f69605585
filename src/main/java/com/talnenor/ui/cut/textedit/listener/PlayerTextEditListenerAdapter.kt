/*
 * Gives every callback of the text editor a no-op or empty default, so a player overrides only
 * what it supports.
 */
package com.talnenor.ui.cut.textedit.listener

import com.talnenor.ui.cut.textedit.PlayerTextBoxData
import com.talnenor.ui.cut.textedit.PlayerTextEditItemData

/** What the text editor asks of the player; each answer defaults to "nothing". */
open class PlayerTextEditListenerAdapter {
    open fun controlTextAnimate(slatId: String?, enable: Boolean) {}

    open fun controlVideoPlaying(play: Boolean) {}

    open fun inputTextChange(itemData: PlayerTextEditItemData?, text: String?) {}

    open fun isPlaying(): Boolean = false

    open fun getCurItemTextBoxData(itemData: PlayerTextEditItemData?): PlayerTextBoxData? = null

    /**
     * The controller passes a func that receives the seek result and treats 0 as the player having
     * reached the text.
     */
    open fun selectTextItem(itemData: PlayerTextEditItemData?, pos: Int, func: ((Int) -> Unit)?) {}

    open fun getCurPlayPosition(): Long = 0

    open fun clickPlay(): Boolean = false

    open fun getCanvasSize(): IntArray? = null

    open fun getItemFrameBitmap(timeList: IntArray?, width: Int, height: Int, listener: PlayerTextItemThumbBitmapListener?) {}
}

/*
 * Builds a notice dialog with a title, a subtitle, confirm and cancel buttons and an optional
 * third button. Builder collects the texts, the listener and the third-button flag through chained
 * setters. create then inflates talnenor_dialog_common_notice, fills and wires the views, and
 * sizes the window. A tap on confirm or cancel calls the matching DialogOperationListener method
 * first and then dismisses. The back key also dismisses, without calling the listener.
 */
package com.talnenor.ui.customwidget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talnenor.ui.R
import com.volcengine.effectone.utils.EOUtils

class NoticeDialog(context: Context, theme: Int) : Dialog(context, theme) {

  /**
   * Builds a NoticeDialog from talnenor_dialog_common_notice. The confirm and cancel labels default
   * to the abandon and cancel strings.
   */
  class Builder(private var context: Context) {

    /**
     * Title and subtitle default to empty strings and are still written to their views, which stay
     * visible.
     */
    private var title: String = ""
    private var subTitle: String = ""

    private var confirmText: String = context.getString(R.string.talnenor_common_abandon)
    private var cancelText: String = context.getString(R.string.talnenor_common_cancel)

    private var dialogOperationListener: DialogOperationListener? = null

    private var needThirdButton: Boolean = false

    fun setCancelText(cancelText: String): Builder {
      this.cancelText = cancelText
      return this
    }

    fun setConfirmText(confirmText: String): Builder {
      this.confirmText = confirmText
      return this
    }

    fun setDialogOperationListener(dialogOperationListener: DialogOperationListener): Builder {
      this.dialogOperationListener = dialogOperationListener
      return this
    }

    fun setNeedThirdButton(need: Boolean): Builder {
      this.needThirdButton = need
      return this
    }

    fun setSubTitleText(subTitle: String): Builder {
      this.subTitle = subTitle
      return this
    }

    fun setTitleText(title: String): Builder {
      this.title = title
      return this
    }

    private fun initCancelText(rootView: View) {
      rootView.findViewById<TextView>(R.id.cancelBtn).text = cancelText
    }

    private fun initConfirmText(rootView: View) {
      rootView.findViewById<TextView>(R.id.sureBtn).text = confirmText
    }

    /**
     * The listener field is read when a button is tapped, not when create runs. A listener set
     * after create still takes effect, and with no listener a tap only dismisses.
     */
    private fun initListener(dialog: Dialog, rootView: View) {

      rootView.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
        this.run {
          this.dialogOperationListener?.onClickCancel()
          dialog.dismiss()
        }
      }

      rootView.findViewById<TextView>(R.id.sureBtn).setOnClickListener {
        this.run {
          this.dialogOperationListener?.onClickSure()
          dialog.dismiss()
        }
      }
    }

    private fun initSubTitle(rootView: View) {
      val titleView: TextView = rootView.findViewById(R.id.subTitleView)
      titleView.text = subTitle
    }

    private fun initTitle(rootView: View) {
      val titleView: TextView = rootView.findViewById(R.id.titleView)
      titleView.text = title
    }

    fun create(): NoticeDialog {
      // The dialog held in builder is passed to initListener so the button handlers can dismiss
      // it.
      val builder = NoticeDialog(context, R.style.Dialog)
      val inflater = LayoutInflater.from(context)
      @SuppressLint("InflateParams") val layout = inflater.inflate(R.layout.talnenor_dialog_common_notice, null)
      // 设置标题
      initTitle(layout)
      initSubTitle(layout)
      initConfirmText(layout)
      initCancelText(layout)
      initListener(builder, layout)
      builder.setCanceledOnTouchOutside(false)
      builder.setContentView(layout)
      // The window size is set after setContentView: 275x252 dp when the third button is shown and
      // 275x234 dp otherwise.
      var params = builder.window?.attributes
      var suitableBtn: TextView = layout.findViewById(R.id.suitableBtn)
      if (needThirdButton) {
        params?.width = EOUtils.sizeUtil.dp2px(275f)
        params?.height = EOUtils.sizeUtil.dp2px(252f)
        suitableBtn.visibility = View.VISIBLE
        // Resetting the flag means a second create from the same Builder gives the two-button
        // layout unless setNeedThirdButton(true) is called again.
        needThirdButton = false
      } else {
        params?.width = EOUtils.sizeUtil.dp2px(275f)
        params?.height = EOUtils.sizeUtil.dp2px(234f)
        suitableBtn.visibility = View.GONE
      }
      builder.window?.attributes = params
      return builder
    }
  }

  interface DialogOperationListener {
    fun onClickCancel()
    fun onClickSure()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Back dismisses without notifying the listener, and the event still goes on to the base
    // handler.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismiss()
    }
    return super.onKeyDown(keyCode, event)
  }
}

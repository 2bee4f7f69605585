/*
 * Builds a full-screen tip dialog with an optional title, description, confirm text and cancel
 * text. The Builder collects texts and a listener through chained setters; create() then inflates
 * the layout, binds texts and click handlers onto its views and installs it in a new TipDialog. An
 * empty text hides its view. The close and cancel buttons both report onClickCancel and the
 * confirm button reports onClickSure, and each click then dismisses the dialog. Touching outside
 * never closes it, while the back key dismisses it without telling the listener.
 */
package com.talnenor.ui.cut.videoedit.customview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.talnenor.ui.R
import com.volcengine.effectone.utils.SizeUtil

class TipDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    class Builder (private val context: Context) {

        /**
         * All texts start empty, so a setter that is never called leaves its view hidden.
         */
        private var title = ""
        private var description = ""
        private var sure = ""
        private var cancel = ""
        /**
         * This is optional: without a listener, clicks still dismiss the dialog.
         */
        private var dialogOperationListener: DialogOperationListener? = null

        fun setTitleText(title: String): Builder {
            this.title = title
            return this
        }

        fun setDescriptionText(description: String): Builder {
            this.description = description
            return this
        }

        fun setSureText(sure: String): Builder {
            this.sure = sure
            return this
        }

        fun setCancelText(cancel: String): Builder {
            this.cancel = cancel
            return this
        }

        fun setDialogOperationListener(dialogOperationListener: DialogOperationListener): Builder {
            this.dialogOperationListener = dialogOperationListener
            return this
        }

        /**
         * Views are looked up in the inflated root before it is attached, so this works before
         * setContentView.
         */
        private fun initListener(dialog: Dialog, rootView: View) {
            rootView.findViewById<TextView>(R.id.titleView).run {
                text = title
                if (title.isEmpty()) {
                    visibility = View.GONE
                }
            }
            rootView.findViewById<ImageView>(R.id.closeBtn).run{
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                setOnClickListener {
                    dialogOperationListener?.onClickCancel()
                    dialog.dismiss()
                }
            }
            rootView.findViewById<TextView>(R.id.descriptionView).run {
                text = description
                if (description.isEmpty()) {
                    visibility = View.GONE
                }
            }
            rootView.findViewById<TextView>(R.id.sureBtn).run {
                setOnClickListener {
                    dialogOperationListener?.onClickSure()
                    dialog.dismiss()
                }
                text = sure
                if (sure.isEmpty()) {
                    visibility = View.GONE
                }
                // When the cancel button is hidden, the confirm button gets a 20 dp bottom margin
                // instead. The cast requires the parent layout to supply MarginLayoutParams, and
                // reassigning layoutParams requests a layout with the new margin.
                if (cancel.isEmpty()){
                    val bottomMargin = SizeUtil.dp2px(20f)
                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.bottomMargin = bottomMargin
                    layoutParams = marginLayoutParams
                }
            }
            rootView.findViewById<TextView>(R.id.cancelBtn).run {
                setOnClickListener {
                    dialogOperationListener?.onClickCancel()
                    dialog.dismiss()
                }
                text = cancel
                if (cancel.isEmpty()) {
                    visibility = View.GONE
                }
            }
        }

        @SuppressLint("InflateParams")
        fun create(): TipDialog {
            val dialog = TipDialog(context, R.style.Dialog)
            // Inflating with a null parent drops the root's XML layout params, hence the
            // suppression; the window size is set explicitly below.
            val contentView = LayoutInflater.from(context).inflate(R.layout.talnenor_tip_dialog, null)
            initListener(dialog, contentView)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(contentView)
            // The window is null-checked, so the size is skipped if there is no window.
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            return dialog
        }
    }

    interface DialogOperationListener {
        fun onClickCancel()
        fun onClickSure()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back dismisses without calling onClickCancel, then Dialog's default key handling still
        // runs.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            dismiss()
        }
        return super.onKeyDown(keyCode, event)
    }
}

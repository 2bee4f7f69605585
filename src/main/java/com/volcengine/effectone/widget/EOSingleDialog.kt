/*
 * Shows a one-button message dialog whose text and confirm action come from a Builder attached
 * before the dialog is created. The Builder's setters can be chained and only store values.
 * create() attaches the Builder to a new dialog, while show() also displays it. onCreate inflates
 * the layout, blocks dismissal by an outside touch and copies the Builder's values into the views,
 * so the Builder has to be set before the first show.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.volcengine.effectone.baseui.R

class EOSingleDialog(context: Context) : BaseDialog(context, R.style.EOTransparentDialog) {

    private var mDialogSubtitle: TextView? = null
    private var mDialogConfirm: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eo_base_layout_simple_dialog)

        mDialogSubtitle = findViewById(R.id.one_simple_dialog_content)
        mDialogConfirm = findViewById(R.id.one_simple_dialog_confirm)

        setCanceledOnTouchOutside(false)

        // With no Builder attached, the views keep the layout's own text and the confirm button
        // gets no click handler.
        buider?.apply {
            mDialogSubtitle?.apply {
                // An empty content string hides the subtitle instead of leaving a blank line.
                if (mContent.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = mContent
                }
            }
            mDialogConfirm?.apply {
                text = mConfirmText
                // The dialog is dismissed first, and then the listener is called if one is set.
                setOnClickListener {
                    dismiss()
                    mConfirmListener?.onClick()
                }
            }
        }
    }

    /**
     * Read only in onCreate, so changes made to the Builder after the dialog is first created do
     * not reach its views.
     */
    var buider: Builder? = null

    class Builder(val context: Context) {

        var mContent: CharSequence = ""
        var mConfirmText: CharSequence = ""
        var mConfirmListener: OnConfirmListener? = null

        fun setContent(contentId: Int) = apply {
            mContent = context.getText(contentId)
        }

        fun setContent(content: CharSequence) = apply {
            mContent = content
        }

        fun setConfirmText(confirmText: CharSequence) = apply {
            mConfirmText = confirmText
        }

        fun setConfirmText(confirmTextId: Int) = apply {
            mConfirmText = context.getText(confirmTextId)
        }

        fun setConfirmListener(confirmListener: OnConfirmListener) = apply {
            mConfirmListener = confirmListener
        }

        /**
         * Sets the text and the listener together; leaving out the listener stores null, which
         * clears any listener set earlier.
         */
        fun setConfirmButton(
            confirmText: CharSequence,
            confirmListener: OnConfirmListener? = null
        ) = apply {
            mConfirmText = confirmText
            mConfirmListener = confirmListener
        }

        fun setConfirmButton(
            confirmTextId: Int,
            confirmListener: OnConfirmListener? = null
        ) = apply {
            mConfirmText = context.getText(confirmTextId)
            mConfirmListener = confirmListener
        }
        fun create() =
            EOSingleDialog(
                context
            ).apply {
                this.buider = this@Builder
            }

        /**
         * Inside apply the dialog is the nearest receiver, so the show() call below is the
         * dialog's own method, not this Builder method; the shown dialog is returned.
         */
        fun show() =
            EOSingleDialog(
                context
            ).apply {
                this.buider = this@Builder
                show()
            }
    }

    fun interface OnConfirmListener {
        fun onClick()
    }
}

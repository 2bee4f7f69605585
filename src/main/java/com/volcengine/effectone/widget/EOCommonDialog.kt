/*
 * Shows a confirm/cancel dialog whose title, content, button labels and click listeners are
 * collected in a Builder. Builder.create() builds the dialog and stores itself in the buider
 * field. Nothing reaches the views until onCreate runs when the dialog is first shown. onCreate
 * inflates the layout, finds the four text views and copies the builder's values into them. Both
 * buttons dismiss the dialog and then call their listener. If buider is still null at that point,
 * the views stay as inflated and the buttons get no click handlers.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.volcengine.effectone.baseui.R

/**
功能 ： 通用对话框，包含标题、内容、确认和取消按钮，通过 Builder 构建

 */
class EOCommonDialog(context: Context) : BaseDialog(context, R.style.EOTransparentDialog) {

    /**
     * A plain interface rather than a fun interface, so Kotlin callers cannot pass a lambda and
     * must use an object expression.
     */
    interface OnCancelListener {
        fun onClick()
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed wherever this listener is
     * expected.
     */
    fun interface OnConfirmListener {
        fun onClick()
    }

    private var mDialogTitle: TextView? = null
    private var mDialogSubtitle: TextView? = null
    private var mDialogCancel: TextView? = null
    private var mDialogConfirm: TextView? = null
    /**
     * Texts are read from the builder once, in onCreate. Listeners are read from it on each click,
     * so a listener changed on the builder after showing still takes effect.
     */
    var buider: Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eo_base_layout_common_dialog)
        mDialogTitle = findViewById(R.id.one_common_dialog_title)
        mDialogSubtitle = findViewById(R.id.one_common_dialog_content)
        mDialogCancel = findViewById(R.id.one_common_dialog_cancel)
        mDialogConfirm = findViewById(R.id.one_common_dialog_confirm)
        // Touches outside the window do not dismiss the dialog; only the two buttons here dismiss
        // it.
        setCanceledOnTouchOutside(false)
        val builder = buider ?: return
        mDialogTitle?.run {
            // The title defaults to an empty string, so a dialog built without setTitle has no
            // title row at all.
            if (builder.mTitle.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = builder.mTitle
            }
        }
        mDialogSubtitle?.run {
            if (builder.mContent.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = builder.mContent
            }
        }
        // Unlike the title and content, the buttons are never hidden; an empty label still leaves
        // a clickable button.
        mDialogConfirm?.run {
            text = builder.mConfirmText
            setOnClickListener {
                // The dialog is dismissed before the listener runs. A null listener makes the
                // button a plain close button.
                this@EOCommonDialog.dismiss()
                builder.mConfirmListener?.onClick()
            }
        }
        mDialogCancel?.run {
            text = builder.mCancelText
            setOnClickListener {
                this@EOCommonDialog.dismiss()
                builder.mCancelListener?.onClick()
            }
        }
    }

    class Builder(val context: Context) {
        var mTitle: CharSequence = ""
        var mContent: CharSequence = ""
        var mConfirmText: CharSequence = ""
        var mCancelText: CharSequence = ""
        var mCancelListener: OnCancelListener? = null
        var mConfirmListener: OnConfirmListener? = null

        /**
         * The resource overloads resolve the text immediately through the builder's context, not
         * when the dialog is shown.
         */
        fun setTitle(titleId: Int): Builder {
            mTitle = context.getText(titleId)
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            mTitle = title
            return this
        }

        fun setContent(contentId: Int): Builder {
            mContent = context.getText(contentId)
            return this
        }

        fun setContent(content: CharSequence): Builder {
            mContent = content
            return this
        }

        /**
         * Both setConfirmButton overloads overwrite the listener as well, so calling one without a
         * listener clears any listener set earlier. Use setConfirmText to change only the label.
         */
        fun setConfirmButton(confirmTextId: Int, confirmListener: OnConfirmListener? = null): Builder {
            mConfirmText = context.getText(confirmTextId)
            mConfirmListener = confirmListener
            return this
        }

        fun setConfirmButton(confirmText: CharSequence, confirmListener: OnConfirmListener? = null): Builder {
            mConfirmText = confirmText
            mConfirmListener = confirmListener
            return this
        }

        fun setConfirmText(confirmTextId: Int): Builder {
            mConfirmText = context.getText(confirmTextId)
            return this
        }

        fun setConfirmText(confirmText: CharSequence): Builder {
            mConfirmText = confirmText
            return this
        }

        fun setConfirmListener(confirmListener: OnConfirmListener): Builder {
            mConfirmListener = confirmListener
            return this
        }

        /**
         * Works like setConfirmButton: omitting the listener clears a cancel listener set earlier.
         */
        fun setCancelButton(cancelTextId: Int, cancelListener: OnCancelListener? = null): Builder {
            mCancelText = context.getText(cancelTextId)
            mCancelListener = cancelListener
            return this
        }

        fun setCancelButton(cancelText: CharSequence, cancelListener: OnCancelListener? = null): Builder {
            mCancelText = cancelText
            mCancelListener = cancelListener
            return this
        }

        fun setCancelText(cancelTextId: Int): Builder {
            mCancelText = context.getText(cancelTextId)
            return this
        }


        fun setCancelText(cancelText: CharSequence): Builder {
            mCancelText = cancelText
            return this
        }

        fun setCancelListener(cancelListener: OnCancelListener): Builder {
            mCancelListener = cancelListener
            return this
        }

        /**
         * The dialog is not shown here. Builder changes made before show() still reach the views,
         * because onCreate reads them only then.
         */
        fun create(): EOCommonDialog {
            val dialog = EOCommonDialog(context)
            dialog.buider = this
            return dialog
        }

        fun show(): EOCommonDialog {
            return create().apply { show() }
        }
    }
}

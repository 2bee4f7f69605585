package com.talnenor.ui.cut.textedit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.talnenor.ui.R

/** The text editor's input row (the text field and its finish button); a tap on the row puts the cursor in the field. */
class PlayerTextEditExtraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        setOnClickListener { a(this, it) }
    }

    companion object {
        @JvmStatic
        fun a(view: PlayerTextEditExtraView, clicked: View) {
            val input = view.findViewById<EditText>(R.id.bottom_edit_text) ?: return
            input.requestFocus()
            input.setSelection(input.text.length)
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(input, 0)
        }
    }
}

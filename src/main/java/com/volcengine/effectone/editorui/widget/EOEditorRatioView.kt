/*
 * Selectable ratio option made of an icon and a label set through XML attributes. The constructor
 * copies the item_image_src drawable and the item_text_content string into the inflated views.
 * setContentSelected then switches the label colour and the stroke background between the selected
 * and unselected looks.
 */
package com.volcengine.effectone.editorui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.singleton.AppSingleton

class EOEditorRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val imageView: ImageView
    private val textView: TextView
    private val strokeView: View

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EOEditorRatioView)
        val iconDrawableId =
            typedArray.getDrawable(R.styleable.EOEditorRatioView_item_image_src)
        val textContent = typedArray.getString(R.styleable.EOEditorRatioView_item_text_content)
        // Both values are already copied out, so the typed array can be released before inflating.
        typedArray.recycle()

        View.inflate(context, R.layout.eo_editor_ratio_view, this)

        imageView = findViewById(R.id.editor_ratio_image)
        textView = findViewById(R.id.editor_ratio_text)
        strokeView = findViewById(R.id.editor_ratio_image_stroke)

        // Either value is null when its attribute is missing, which leaves the image or the text
        // empty.
        imageView.setImageDrawable(iconDrawableId)
        textView.text = textContent
    }

    fun setContentSelected(isSelected: Boolean) {
        if (isSelected) {
            textView.setTextColor(AppSingleton.getInstance().getColor(R.color.Primary))
            strokeView.background =
                AppSingleton.getInstance().getDrawable(R.drawable.eo_editor_ratio_image_bg)
        } else {
            textView.setTextColor(AppSingleton.getInstance().getColor(R.color.TextSecondary))
            // A null background removes the selection stroke.
            strokeView.background = null
        }
    }
}

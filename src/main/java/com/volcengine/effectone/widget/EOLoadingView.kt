/*
 * Shows either a spinning image or a network error message, both inflated from one layout.
 * setState chooses which one is visible, and the view begins in the loading state. Its own
 * visibility is passed on to the image, so the spin stops whenever the whole view hides.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.singleton.AppSingleton

class EOLoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: EOLoadingImageView
    private val textView: TextView

    init {
        View.inflate(context, R.layout.eo_base_loading_content, this)
        imageView = findViewById(R.id.eo_base_loading_image)
        textView = findViewById(R.id.eo_base_loading_text)
        setState(EOLoadingState.LOADING)
    }

    fun setState(state: EOLoadingState) {
        when (state) {
            EOLoadingState.LOADING -> {
                imageView.changeVisibility(View.VISIBLE)
                textView.visibility = View.GONE
            }
            EOLoadingState.NETWORK_ERROR -> {
                imageView.changeVisibility(View.GONE)
                textView.visibility = View.VISIBLE
                textView.text = AppSingleton.instance.getString(R.string.eo_error_network)
            }
            else -> {
            }
        }
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Making the view visible while the error text shows leaves the image gone. In the loading
        // state the same call restarts the spin.
        if (visibility != View.VISIBLE || textView.visibility != View.VISIBLE) {
            imageView.changeVisibility(visibility)
        }
    }
}

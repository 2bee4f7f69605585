/*
 * Embeds the same loading layout as the dialog inline as a FrameLayout, toggled by show and
 * dismiss. isShowing reports a flag that starts true and is changed only by these two calls.
 */
package com.talnenor.ui.customwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.talnenor.ui.R

class LoadingView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
  private var loadingView: LottieAnimationView? = null
  private var loadingTextView: TextView? = null

  private var isShowing: Boolean = true

  init {
    LayoutInflater.from(context).inflate(R.layout.talnenor_loading_layout, this, true)
    loadingView = findViewById(R.id.eo_talnenor_loading_view)
    loadingTextView = findViewById(R.id.eo_talnenor_loading_text)
  }

  fun dismiss() {
    // dismiss stops the Lottie animation and removes the view from layout with GONE, while show
    // only makes it visible again.
    loadingView?.cancelAnimation()
    isShowing = false
    visibility = GONE
  }

  fun isShowing() = this.isShowing

  fun setContent(content: String) {
    loadingTextView?.text = content
  }

  fun show() {
    isShowing = true
    visibility = VISIBLE
  }
}

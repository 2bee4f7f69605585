/*
 * Shows a modal loading dialog with a Lottie animation, an optional message and an optional
 * percent label. The message and progress are stored in fields first, so callers may set them
 * before the dialog exists. setContent and setProgress update the views only after onCreate has
 * bound them. show reapplies both stored values once super.show has created the layout.
 */
package com.talnenor.ui.customwidget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.talnenor.ui.R
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.widget.BaseDialog

class EOTalneNorLoadingDialog(context: Context, theme: Int = R.style.EOTalneNorDialog) : BaseDialog(context, theme) {
  companion object {
    private const val TAG = "EOTalneNorLoadingDialog"
  }

  private var loadingView: LottieAnimationView? = null
  private var loadingTextView: TextView? = null
  private var loadingProgress: TextView? = null

  // onCreate 之后视图才可用
  private var mCreated: Boolean = false

  private var content: String = ""
  private var progress = -1

  @SuppressLint("SetTextI18n")
  private fun processProgress(progress: Int) {
    // The sentinel -1 hides the label. Any other value is shown as it is, including out-of-range
    // ones such as 150; for example, 42 becomes "42%".
    if (progress == -1) {
      loadingProgress?.visibility = View.GONE
    } else {
      loadingProgress?.visibility = View.VISIBLE
      loadingProgress?.text = "$progress%"
    }
  }

  private fun processTextView(text: String) {
    // An empty message sets the text view to GONE, so it takes no space in the layout.
    if (text.isEmpty()) {
      loadingTextView?.visibility = View.GONE
    } else {
      loadingTextView?.visibility = View.VISIBLE
      loadingTextView?.text = text
    }
  }

  override fun dismiss() {
    // An IllegalArgumentException from the base dismiss is only logged as a warning, so dismissing
    // does not throw to the caller.
    try {
      super.dismiss()
    } catch (ex: IllegalArgumentException) {
      LogKit.w(TAG, "ex: $ex")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.talnenor_loading_layout)
    loadingView = findViewById(R.id.eo_talnenor_loading_view)
    loadingTextView = findViewById(R.id.eo_talnenor_loading_text)
    loadingProgress = findViewById(R.id.eo_talnenor_loading_progress)
    setCanceledOnTouchOutside(false)
    mCreated = true
  }

  fun setContent(content: String): EOTalneNorLoadingDialog {
    this.content = content
    if (mCreated) {
      processTextView(content)
    }
    return this
  }

  fun setProgress(progress: Int) {
    this.progress = progress
    if (mCreated) {
      processProgress(progress)
    }
  }

  override fun show() {
    super.show()
    // The values are reapplied here because values set before the first show were stored while the
    // views were still null.
    processTextView(content)
    setProgress(progress)
  }
}

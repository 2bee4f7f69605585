/*
 * Inflates a title bar into the given root, applies optional background and close-icon resources,
 * and republishes close-view clicks as events. Nothing is built at construction. init() must run
 * first, and it creates the content view before the close view is looked up inside it. Subclasses
 * can override the provide methods to swap in other views.
 */
package com.bytedance.creativex.mediaimport.view.internal.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectTitleView
import com.bytedance.creativex.visibleOrGone
import io.reactivex.Observable
import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import io.reactivex.subjects.PublishSubject

open class MediaSelectTitleView(
  private val root: ViewGroup,
  private val showCloseView: Boolean = true,
  viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null
) : IMediaSelectTitleView {

  open class ViewConfigure(
    var backgroundRes: Int = 0,
    var closeViewIconRes: Int = 0
  )

  /**
   * Zero in either field means the layout's own background or icon is kept.
   */
  val viewConfigure = ViewConfigure()

  init {
    /**
     * Runs the builder on viewConfigure during construction, so its values are set before init()
     * reads them. This block must stay after the viewConfigure declaration, or it would run on an
     * uninitialized field.
     */
    viewConfigureBuilder?.let { viewConfigure.apply(it) }
  }

  private lateinit var contentView: ViewGroup

  private val clickSubject: PublishSubject<Unit> = PublishSubject.create()

  private fun initContentView() {
    contentView = provideContentView(root)
    provideTitleContainerView(contentView).apply {
      if (viewConfigure.backgroundRes != 0) {
        setBackgroundResource(viewConfigure.backgroundRes)
      }
    }
  }

  private fun initCloseView() {
    provideCloseView(contentView)?.apply {
      visibleOrGone = showCloseView
      // Clicks route through the static onTitleClick into clickSubject.
      setOnClickListener { onTitleClick(this@MediaSelectTitleView, it) }
    }
    provideCloseImageView(contentView)?.apply {
      if (viewConfigure.closeViewIconRes != 0) {
        setImageResource(viewConfigure.closeViewIconRes)
      }
    }
  }

  private fun onCloseClicked() {
    clickSubject.onNext(Unit)
  }

  open fun init() {
    initContentView()
    initCloseView()
  }

  open fun provideCloseImageView(content: ViewGroup): ImageView? {
    return content.findViewById(R.id.btn_close)
  }

  open fun provideCloseView(content: ViewGroup): View? {
    return content.findViewById<View?>(R.id.btn_close)
  }

  /**
   * With attachToRoot true, inflate returns root itself, so contentView is the root rather than
   * the inflated layout's top view.
   */
  open fun provideContentView(root: ViewGroup): ViewGroup {
    return root.getLayoutInflater()
      .inflate(R.layout.tools_media_import_title_view, root, true) as ViewGroup
  }

  open fun provideTitleContainerView(content: ViewGroup): ViewGroup {
    return content.findViewById(R.id.title_layout)
  }

  override fun observeCloseEvent(): Observable<Unit> {
    // hide() lets callers subscribe without being able to push values. A PublishSubject delivers
    // only the clicks that happen after a caller subscribes.
    return clickSubject.hide()
  }

  companion object {
    @JvmStatic
    fun onTitleClick(view: MediaSelectTitleView, clickedView: View) = view.onCloseClicked()
  }
}

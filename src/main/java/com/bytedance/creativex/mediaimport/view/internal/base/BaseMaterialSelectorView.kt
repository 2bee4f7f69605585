/*
 * Builds a selection bar for chosen media. init inflates the content view, finds the confirm,
 * confirm-text and clear views through overridable provide methods, then observes the view model's
 * selected materials and confirm-enable LiveData. A confirm click publishes SelectorEvent.Confirm,
 * then asks the view model to confirm. Call init before getSelectorContentView, because
 * contentView is lateinit.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.SelectorEvent
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

open class BaseMaterialSelectorView<DATA>(
  private val root: ViewGroup,
  val lifecycleOwner: LifecycleOwner,
  val selectorViewModel: IMaterialSelectorViewModel<DATA>?,
  private val enableIndexedConfirm: Boolean,
  val confirmText: String,
) : IMaterialSelectorView<DATA> {

  /**
   * Resolves the string resource through root's resources, then delegates to the primary
   * constructor.
   */
  @Deprecated("call primary constructor instead")
  constructor(
    root: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    selectorViewModel: IMaterialSelectorViewModel<DATA>?,
    enableIndexedConfirm: Boolean,
    confirmText: Int,
  ) : this(
    root,
    lifecycleOwner,
    selectorViewModel,
    enableIndexedConfirm,
    root.context.resources.getString(confirmText),
  )

  lateinit var contentView: ViewGroup

  private  val selectorEventSubject: PublishSubject<SelectorEvent> = PublishSubject.create()
  var confirmView: View? = null

  var confirmTextView: TextView? = null

  private  var clearView: View? = null

  private fun initClearView() {
    // provideClearView returns null by default, so no listener is set unless a subclass supplies a
    // view; a click clears all selections through the view model.
    clearView = provideClearView(contentView)?.also {
      it.setOnClickListener { onSelectorClick(this, it) }
    }
  }

  private fun initConfirmView() {
    confirmView = provideConfirmView(contentView)?.also {
      it.setOnClickListener(
        object : DebounceOnClickListener(1100) {
          override fun doClick(v: View?) {
            // The event is published before onConfirmClick, so subscribers still see Confirm when
            // there is no view model to send the request to.
            selectorEventSubject.onNext(
              SelectorEvent.Confirm
            )
            onConfirmClick()
          }
        }
      )
    }
    // By default the confirm view and the confirm text view are the same sure_view, so one view
    // both takes the click and shows the text.
    confirmTextView = provideConfirmTextView(contentView)?.also {
      it.text = confirmText
    }
  }

  private fun initContentView() {
    contentView = provideContentView(root)
  }

  private fun initObserver(lifecycleOwner: LifecycleOwner) {
    // Without a view model nothing is observed, so the confirm text keeps its initial value and
    // selected state.
    selectorViewModel ?: return
    // The observers are tied to lifecycleOwner, so updates arrive only while it is started and
    // stop once it is destroyed.
    selectorViewModel.selectedMaterials.observe(lifecycleOwner, MaterialSelectorObserver(this, 0))
    selectorViewModel.confirmEnable.observe(lifecycleOwner, MaterialSelectorObserver(this, 1))
  }

  private fun initView() {
    initContentView()
    initConfirmView()
    initClearView()
  }

  open fun concatConfirmTextWithCount(confirmText: String, newCount: Int): String {
    // A count of 0 or 1 keeps the plain text; otherwise the count goes in parentheses, e.g. "Done"
    // with 3 gives "Done(3)".
    return if (newCount > 1) {
      confirmText + "(" + newCount + ")"
    } else {
      confirmText
    }
  }

  override fun getSelectorContentView(): ViewGroup {
    return contentView
  }

  open fun init() {
    initView()
    initObserver(lifecycleOwner)
  }

  override fun observeSelectorEvent(): Observable<SelectorEvent> {
    // hide stops callers from casting the result back to the subject and pushing events into it.
    return selectorEventSubject.hide()
  }

  open fun onConfirmClick() {
    selectorViewModel ?: return
    selectorViewModel.requestConfirm()
  }

  open fun onConfirmEnableChanged(enable: Boolean) {
    confirmTextView ?: return
    confirmTextView?.isSelected = enable
  }

  open fun onSelectionChanged(list: List<DATA>?) {
    if (enableIndexedConfirm) {
      // A null list counts as zero, so the plain text is shown.
      val newCount = list?.size ?: 0
      confirmTextView?.text = concatConfirmTextWithCount(confirmText, newCount)
    }
  }

  open fun provideClearView(content: ViewGroup): View? {
    return null
  }

  open fun provideConfirmTextView(content: ViewGroup): TextView? {
    return content.findViewById<TextView>(R.id.sure_view)
  }

  open fun provideConfirmView(content: ViewGroup): View? {
    return content.findViewById<View>(R.id.sure_view)
  }

  open fun provideContentView(root: ViewGroup): ViewGroup {
    // With attachToRoot true, inflate returns root itself, so contentView is the given container
    // rather than the layout's top view.
    return root.getLayoutInflater().inflate(
      R.layout.tools_media_import_selector_view,
      root,
      true,
    ) as ViewGroup
  }

  companion object {
    @JvmStatic
    fun onSelectorClick(view: BaseMaterialSelectorView<*>, clickedView: View) {
      with(view) {
        selectorViewModel ?: return
        selectorViewModel.clearSelections()
      }
    }

    @JvmStatic
    fun <DATA> onSelectionChangedRelay(view: BaseMaterialSelectorView<DATA>, list: List<DATA>?) {
      view.onSelectionChanged(list)
    }

    @JvmStatic
    fun onConfirmEnableChangedRelay(view: BaseMaterialSelectorView<*>, enable: Boolean) {
      view.onConfirmEnableChanged(enable)
    }
  }
}

/*
 * Drives the album's bottom selector bar: a hint line, a selected-count hint and a confirm button
 * whose label and enabled state track the selection. init runs the base setup, then initView reads
 * the current selection once to set the starting state, then initObserver subscribes to
 * selectedMaterials and confirmEnable through AlbumMediaSelectorBottomViewObserver. The companion
 * functions forward to the instance handlers. The size-hint and confirm setters do nothing while
 * their view is null.
 */
package com.volcengine.ck.album.view

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorBottomView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectorView
import com.volcengine.ck.album.R
import com.volcengine.ck.album.base.AlbumConfig

class AlbumMediaSelectorBottomView(
    root: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    private val albumConfig: AlbumConfig,
    selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    enableIndexedConfirm: Boolean = true,
    confirmText: String
) : BaseMaterialSelectorView<IMaterialItem>(
    root, lifecycleOwner, selectorViewModel, enableIndexedConfirm, confirmText
), IMaterialSelectorBottomView<IMaterialItem> {

  private var hintTextView: TextView? = null
  private var sizeHintTextView: TextView? = null

  override fun init() {
    super.init()
    initView()
    initObserver()
  }

  /**
   * Hint updates pushed through the interface are ignored; the hint text is set once in initView.
   */
  override fun updateHintText(hintText: String) {}

  override fun provideContentView(root: ViewGroup): ViewGroup =
      root.getLayoutInflater().inflate(R.layout.album_import_selector_view, root, true) as ViewGroup

  private fun initObserver() {
    selectorViewModel?.selectedMaterials?.observe(lifecycleOwner, AlbumMediaSelectorBottomViewObserver(this, 0))
    selectorViewModel?.confirmEnable?.observe(lifecycleOwner, AlbumMediaSelectorBottomViewObserver(this, 1))
  }

  private fun initView() {
    val hintTextView = contentView.findViewById<TextView>(R.id.album_selector_hint)
    // An empty hintText in albumConfig falls back to the eo_album_tips string resource.
    val hintText = if (albumConfig.hintText.isEmpty()) hintTextView.context.getString(R.string.eo_album_tips) else albumConfig.hintText
    hintTextView.text = hintText
    // Text spanning more than two lines is switched to a single marquee line; a repeat limit of -1
    // makes it scroll indefinitely.
    if (hintTextView.lineCount > 2) {
      hintTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
      hintTextView.marqueeRepeatLimit = -1
      hintTextView.isSingleLine = true
    }
    this.hintTextView = hintTextView
    this.sizeHintTextView = contentView.findViewById(R.id.size_hint_view)
    // A null view model or a null value counts as zero selected. That starts the confirm button
    // disabled and the size hint hidden.
    val size = selectorViewModel?.selectedMaterials?.value.orEmpty().size
    setConfirmTextViewState(size != 0)
    setSizeHintTextViewState(size)
  }

  /**
   * The enabled state is not touched here; it follows confirmEnable through onConfirmEnableChanged
   * instead.
   */
  private fun onSelectedMaterialsChanged(materials: List<IMaterialItem>?) {
    val size = materials.orEmpty().size
    setConfirmTextViewText(size)
    setSizeHintTextViewState(size)
  }

  override fun onConfirmEnableChanged(isEnable: Boolean) {
    setConfirmTextViewState(isEnable)
  }

  private fun setConfirmTextViewState(isEnable: Boolean) {
    confirmTextView?.isEnabled = isEnable
  }

  @SuppressLint("SetTextI18n")
  private fun setConfirmTextViewText(size: Int) {
    val confirmTextView = this.confirmTextView ?: return
    if (size == 0) {
      confirmTextView.text = confirmTextView.context.getString(R.string.eo_album_confirm)
    } else {
      // For 3 selected items the label becomes the confirm string followed by " (3)"; zero shows
      // the bare string.
      confirmTextView.text = confirmTextView.context.getString(R.string.eo_album_confirm) + " ($size)"
    }
  }

  private fun setSizeHintTextViewState(size: Int) {
    val sizeHintTextView = this.sizeHintTextView ?: return
    if (size == 0) {
      sizeHintTextView.isVisible = false
    } else {
      sizeHintTextView.isVisible = true
      // The resource string is used as a format pattern, with the count passed in as text, for
      // example "3".
      sizeHintTextView.text = sizeHintTextView.resources.getString(R.string.eo_album_tips_selectedCount).format(size.toString())
    }
  }

  companion object {
    /**
     * These are static bridges that take the view as an argument. onSelectedMaterialsChanged here
     * is the only route from outside the class to the private instance handler of the same name.
     */
    @JvmStatic
    fun onSelectedMaterialsChanged(view: AlbumMediaSelectorBottomView, materials: List<IMaterialItem>?) {
      view.onSelectedMaterialsChanged(materials)
    }

    @JvmStatic
    fun onConfirmEnableChanged2(view: AlbumMediaSelectorBottomView, isEnable: Boolean) {
      view.onConfirmEnableChanged(isEnable)
    }
  }
}

/*
 * A bind handler that shows or hides a selection border on an item view, depending on whether the
 * selection view state counts as selected.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.view.View
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.visibleOrGone

abstract class SelectionViewHolderSelectedHandler<DATA : Any>(
  val itemView: View,
) : IMediaViewHolderBindHandler<DATA, BaseSelectorViewHolder.State>,
  IMaterialPropertyGetter<DATA> {
  /**
   * The lazy lookup waits until the first bind, so an overridden provideBorderView never runs
   * during construction, before the subclass is initialized.
   */
  val borderView: View by lazy {
    provideBorderView(itemView)
  }

  override fun handleBind(data: DATA, position: Int, state: BaseSelectorViewHolder.State) {
    borderView.visibleOrGone = state.selectionViewState.isSelected
  }

  open fun provideBorderView(content: View): View {
    return content.findViewById(R.id.selection_border_view)
  }

  /**
   * Property lookups are delegated to IMaterialPropertyGetter.Default.
   */
  open class Default(itemView: View) : SelectionViewHolderSelectedHandler<IMaterialItem>(itemView),
    IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}

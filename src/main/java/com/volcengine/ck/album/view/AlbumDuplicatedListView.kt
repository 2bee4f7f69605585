/*
 * Renders the album's media grid on top of BaseMediaSelectListView by answering its callbacks with
 * album-specific pieces. createMediaViewHolder builds one AlbumSelectViewHolder per item, and
 * bindMediaViewHolder forwards each item's data and selection state to its holder.
 * convertPositionToSectionText turns an item's date into a year-month section label. albumConfig
 * is held so every created holder gets the same configuration. providePageStateView builds the
 * loading/empty overlay and also attaches it to contentView.
 */
package com.volcengine.ck.album.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.util.DEFAULT_YEAR_MONTH_FORMAT
import com.bytedance.creativex.mediaimport.util.monthOfFolder
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.widget.mediaEmptyView
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.IStateAware
import com.ss.android.ugc.tools.view.widget.state.StateView
import com.ss.android.ugc.tools.view.widget.state.stateLoadingView
import com.volcengine.ck.album.R
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.album.holder.AlbumSelectViewHolder
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * All constructor arguments except albumConfig go straight to the base class. albumConfig follows
 * several defaulted parameters and has no default, so callers that skip those defaults must pass
 * it by name.
 */
open class AlbumDuplicatedListView(context: Context,
                              lifecycle: LifecycleOwner,
                              category: MaterialCategoryType,
                              selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
                              dataViewModel: IMediaSelectListViewModel<IMaterialItem>?,
                              pagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>? = null,
                              root: ViewGroup? = null,
                              attachToRoot: Boolean = false,
                              listViewConfigureBuilder: (
                              (BaseMediaSelectListView.ViewConfigure<IMaterialItem>) -> Unit
                              )? = null,
                              private val albumConfig: AlbumConfig
) : BaseMediaSelectListView<IMaterialItem>(
    context, lifecycle, category, selectorViewModel,
    dataViewModel, pagerViewModel, root, attachToRoot, listViewConfigureBuilder) {

  override fun bindMediaViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
      data: IMaterialItem,
      state: BaseMediaViewHolder.State
  ) {
    // A holder that is not a BaseMediaViewHolder is left unbound rather than failing. Generic
    // types are erased at runtime, so the check can only match the raw type, and the cast below is
    // unchecked.
    if (holder is BaseMediaViewHolder<*>) {
      @Suppress("UNCHECKED_CAST")
      (holder as BaseMediaViewHolder<IMaterialItem>).bind(data, position, state)
    }
  }

  override fun convertPositionToSectionText(position: Int): CharSequence {
    // The item's date is read as a count of seconds, so 90 becomes a 1.5-minute Duration before
    // monthOfFolder formats it with DEFAULT_YEAR_MONTH_FORMAT. position must index an existing
    // item in dataAdapter.
    return monthOfFolder(DEFAULT_YEAR_MONTH_FORMAT, dataAdapter.getData(position).date.toDuration(DurationUnit.SECONDS))
  }

  override fun createMediaViewHolder(
      parent: ViewGroup,
      viewType: Int,
      contentClickListener: (data: IMaterialItem, adapterPosition: Int,
      state: MaterialSelectedState) -> Unit,
      selectorClickListener: (data: IMaterialItem, position: Int,
      state: MaterialSelectedState) -> Unit
  ): RecyclerView.ViewHolder {
    // attachToRoot is false so the RecyclerView, not the inflater, adds the item view; parent is
    // still passed so the layout's params are resolved against it.
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.album_import_item_view, parent, false)
    // The holder gets the item's fl_image_select_indicator view as its selector view, both click
    // listeners supplied by the base class, and the shared albumConfig.
    return AlbumSelectViewHolder(
        itemView = view,
        selectorView = view.findViewById(R.id.fl_image_select_indicator),
        clickListener = contentClickListener,
        selectorClickListener = selectorClickListener,
        albumConfig = albumConfig
    )
  }

  override fun providePageStateView(
      content: View
  ): IStateAware<CommonUiState> {
    // Only LOADING and EMPTY have view factories here; each factory builds its view inside the
    // parent ViewGroup it is given.
    val providers = mapOf<CommonUiState, (ViewGroup) -> View>(
        CommonUiState.LOADING to { parent: ViewGroup ->
          stateLoadingView(parent)
        },
        CommonUiState.EMPTY to { parent: ViewGroup ->
          mediaEmptyView(parent) {
            it.setTextColor(it.context.getColor(R.color.TextTertiary))
            // The empty message follows the list's category: VIDEO and IMAGE get their own text,
            // while ALL and any other category share the generic no-media text.
            it.setText(when (categoryType) {
              BuiltInMaterialType.VIDEO -> R.string.eo_album_no_video
              BuiltInMaterialType.IMAGE -> R.string.eo_album_no_image
              BuiltInMaterialType.ALL -> R.string.eo_album_no_media
              else -> R.string.eo_album_no_media
            })
          }
        }
    )
    // The StateView starts in EMPTY, fills its parent and is added to contentView inside this
    // method, so each call adds one more view there. contentView must be a ViewGroup for the cast
    // to succeed.
    return StateView(content.context, providers, CommonUiState.EMPTY).apply {
      layoutParams = FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
      )

      (this@AlbumDuplicatedListView.contentView as ViewGroup).addView(this)
    }
  }
}

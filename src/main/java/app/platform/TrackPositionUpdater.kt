/*
 * Moves the main track to a new play position, then redraws every attached track and refreshes the
 * decorators of styled tracks. It then launches a TimelineRefreshBlock on the main dispatcher,
 * unless bit 4 of moveType is set and the move is smaller than minScrollDelta. Bit 2 of moveType
 * marks a move not started by the user. lastPosition on the controller carries state between
 * calls.
 */
package app.platform

import android.os.Looper
import app.bitmap.TimelineRefreshBlock
import app.bitmap.TimelineStore
import app.dispatch2.TaggedHolder
import com.ss.ugc.android.editor.track.PlayPositionListener
import coroutines.BuildersKt
import dispatch.MainDispatchers
import multitrack.ui.MainTrackController
import multitrack.ui.TrackPanelPresenter
import timeline.DragTarget
import timeline.TimelineUtils
import timeline.TrackItemView

object TrackPositionUpdater {

    /**
     * 更新主轨道位置并刷新轨道视图；moveType 为位标志（2、4）
     */
    fun updateTrackPosition(viewHolder: PlayPositionListener, newPosition: Int, moveType: Int) {
        val presenter = (viewHolder as TaggedHolder).target as TrackPanelPresenter
        val adapter = presenter.mainTrackController
        // E.g. moveType 6 sets both bits: not user initiated, and small moves are skipped.
        val isUserInitiated = moveType and 2 == 0
        val applyBounds = moveType and 4 != 0

        val trackManager = adapter.trackLayout
        trackManager.p = newPosition
        
        trackManager.b.let { trackList ->
            for (track in trackList) {
                val track = track as TrackItemView
                val trackState = track.viewHolder
                
                if (track.currentStyle == DragTarget.CLIP || track.currentStyle == DragTarget.LINE) {
                    val duration = (track.node?.measuredEndTime ?: 0L) / 1000
                    val config = TimelineUtils.scale
                    val startTime = track.node?.startTime ?: 0L
                    val currentMargin = trackState.layoutParams.leftMargin
                }

                // Every track's content offset is reset to zero before the redraw.
                trackState.contentView.translationX = 0.0f

                if (!track.isDetached) {
                    val view = track.trackView
                    // 仅在主线程上直接重绘，否则投递重绘
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        view.invalidate()
                    } else {
                        view.postInvalidate()
                    }
                }
            }
            
            // Only tracks whose style is not NONE get their decorator refreshed, after all tracks
            // are redrawn.
            val filteredTracks = trackList.filterTo(mutableListOf()) { (it as TrackItemView).style != DragTarget.NONE }
            for (track in filteredTracks) {
                val tr = track as TrackItemView
                if (tr.currentStyle != DragTarget.NONE) {
                    tr.decorator.refresh()
                }
            }
        }

        val hasSignificantChange = Math.abs(newPosition - adapter.lastPosition) >= MainTrackController.minScrollDelta
        // Returning before lastPosition is updated keeps the old reference, so small moves add up
        // until their total reaches minScrollDelta.
        if (!hasSignificantChange && applyBounds) return

        val sceneVM = adapter.sceneViewModel
        // Transitions stay off while lastPosition is -1 and for moves not started by the user.
        val enableTransitions = adapter.lastPosition != -1 && isUserInitiated
        val store = sceneVM.timelineStore.value as TimelineStore
        
        BuildersKt.launch(
            store,
            MainDispatchers.main,
            null,
            TimelineRefreshBlock(store, enableTransitions, null),
            2
        )

        adapter.lastPosition = newPosition
    }
}

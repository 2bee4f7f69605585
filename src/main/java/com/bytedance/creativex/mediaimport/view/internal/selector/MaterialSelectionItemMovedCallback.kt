/*
 * Turns drag-to-reorder gestures on a selection list into a stream of SelectionItemTouchEvent
 * values. A lazily created inner ItemTouchHelper.Callback reports three things: ItemDrag when a
 * drag starts, ItemMoved for each swap, and one ItemReleased with the gesture's overall start and
 * end positions when the item is dropped somewhere new. observeItemTouchEvent exposes these events
 * read-only. While drawing, the dragged view is kept vertically inside the list. With
 * supportDragAnimator, drag start and end run scale animations from the supplied or default
 * providers.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector

import android.graphics.Canvas
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.torvirio.app.R
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionItemMovedCallback
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MaterialSelectionItemMovedCallback(
    private val supportDragAnimator: Boolean = false,
    dragStartAnimatorProvider: ((ViewHolder, Long) -> ViewPropertyAnimator?)? = null,
    dragEndAnimatorProvider: ((ViewHolder, Long) -> ViewPropertyAnimator?)? = null,
) : IMaterialSelectionItemMovedCallback {
    private val itemTouchSubject = PublishSubject.create<SelectionItemTouchEvent>()
    /**
     * A null provider falls back to a default 1.2x scale-up. A provider that returns null makes
     * that animation step do nothing, because the result is only started through ?.start().
     */
    private val dragStartAnimatorProvider: (ViewHolder, Long) -> ViewPropertyAnimator? = dragStartAnimatorProvider
        ?: { holder, duration ->
            holder.itemView.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(duration)
        }

    /**
     * The default end animation undoes both the scale and the translation, because the drop frame
     * skips the stock drawing that would reset the translation.
     */
    private val dragEndAnimatorProvider: (ViewHolder, Long) -> ViewPropertyAnimator? = dragEndAnimatorProvider
        ?: { holder, duration ->
            holder.itemView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .setDuration(duration)
        }

    private fun onItemDrag(position: Int) {
        itemTouchSubject.onNext(SelectionItemTouchEvent.ItemDrag(position))
    }

    private fun onItemMoved(fromPosition: Int, toPosition: Int) {
        itemTouchSubject.onNext(SelectionItemTouchEvent.ItemMoved(fromPosition, toPosition))
    }

    private fun onItemReleased(fromPosition: Int, toPosition: Int) {
        itemTouchSubject.onNext(SelectionItemTouchEvent.ItemReleased(fromPosition, toPosition))
    }

    override fun observeItemTouchEvent(): Observable<SelectionItemTouchEvent> {
        return itemTouchSubject.hide()
    }

    /**
     * Every provideItemTouchCallback call returns this single instance, so its position and
     * animation state is shared by every drag on the helper using it.
     */
    private val itemTouchCallback: MaterialSelectorItemTouchCallback by lazy { MaterialSelectorItemTouchCallback() }

    override fun provideItemTouchCallback(): ItemTouchHelper.Callback {
        return itemTouchCallback
    }

    inner class MaterialSelectorItemTouchCallback : ItemTouchHelper.Callback() {

        /**
         * A value of -1 in both fields means no move has been recorded in the current gesture.
         */
        private var fromPosition: Int = -1
        private var toPosition: Int = -1

        /**
         * True from the start animation until the end animation, so each animation runs once per
         * drag.
         */
        private var recoverAnimateEnable = false

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder
        ): Int {
            // Allows dragging in all four directions and no swiping, so onSwiped is not reached
            // through swipes.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            // If the item is dropped back at its start position, no ItemReleased is sent, but the
            // gesture state is still reset.
            if (fromPosition != -1 && toPosition != -1) {
                if (fromPosition != toPosition) {
                    onItemReleased(fromPosition, toPosition)
                }
                fromPosition = -1
                toPosition = -1
            }
            (viewHolder.itemView.getTag(R.id.item_touch_helper_previous_elevation) as? Float)
                ?.let {
                    viewHolder.itemView.elevation = it
                }
            viewHolder.itemView.setTag(R.id.item_touch_helper_previous_elevation, null)
            viewHolder.itemView.translationX = 0f
            viewHolder.itemView.translationY = 0f
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: ViewHolder,
            target: ViewHolder
        ): Boolean {
            val fromPosition = source.adapterPosition
            val toPosition = target.adapterPosition

            // The first move of a gesture records both ends. Example: dragging item 2 onto 3 and
            // then onto 4 gives (2,3), then (3,4). The second move starts at the recorded target
            // 3, so toPosition becomes 4 and the drop reports ItemReleased(2, 4).
            when (this.fromPosition) {
                -1 -> {
                    this.fromPosition = fromPosition
                    this.toPosition = toPosition
                }
                else -> {
                    if (fromPosition == this.toPosition) {
                        this.toPosition = toPosition
                    }
                }
            }

            // Every swap is emitted, even ones that did not update the totals. Nothing here moves
            // adapter data, and returning true tells ItemTouchHelper the move happened.
            onItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {

        }

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            when (actionState) {
                // Any non-idle state, in practice a drag start, emits ItemDrag with the holder's
                // current adapter position.
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                }
                else -> viewHolder?.let { onItemDrag(it.adapterPosition) }
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Keeps the dragged item, enlarged by a quarter, inside the list's bounds
            val moveAbleAreaTop = viewHolder.itemView.height * 0.25 / 2
            // Example: a 200 px item has a margin of 25 px. With top 100 and dY -90, acquiredTop
            // is -15, so dY is clamped to -75 and the grown top lands at 0.
            val acquiredTop = viewHolder.itemView.top - moveAbleAreaTop + dY
            val acquiredBottom = acquiredTop + (viewHolder.itemView.height * 1.25f)
            // Only vertical movement is clamped; dX passes through unchanged. correctedDy is a
            // Double because the margin is one, which is why it is converted back to Float below.
            val correctedDy = when {
                acquiredTop < 0 -> {
                    -(viewHolder.itemView.top - moveAbleAreaTop)
                }
                // Example: a list 1000 px high and an item bottom of 900 give a clamped dY of 1000
                // - (900 + 25) = 75, so the grown bottom lands at the list's edge.
                acquiredBottom > recyclerView.height -> {
                    recyclerView.height - (viewHolder.itemView.bottom + moveAbleAreaTop)
                }
                else -> {
                    dY
                }
            }

            if (!supportDragAnimator) {
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    correctedDy.toFloat(),
                    actionState,
                    isCurrentlyActive
                )
                return
            }

            when {
                (actionState == ItemTouchHelper.ACTION_STATE_DRAG) && isCurrentlyActive && !recoverAnimateEnable -> {
                    recoverAnimateEnable = true
                    dragStartAnimatorProvider(
                        viewHolder,
                        getAnimationDuration(
                            recyclerView,
                            ItemTouchHelper.ANIMATION_TYPE_DRAG,
                            dX,
                            correctedDy.toFloat()
                        )
                    )?.start()
                }
                (actionState == ItemTouchHelper.ACTION_STATE_DRAG) && !isCurrentlyActive -> {
                    // On the drop frame the stock drawing is skipped, and the end animation alone
                    // returns the view to its place.
                    if (recoverAnimateEnable) {
                        recoverAnimateEnable = false
                        dragEndAnimatorProvider(
                            viewHolder,
                            getAnimationDuration(
                                recyclerView,
                                ItemTouchHelper.ANIMATION_TYPE_DRAG,
                                dX,
                                correctedDy.toFloat()
                            )
                        )?.start()
                    }
                }
                else -> {
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        correctedDy.toFloat(),
                        actionState,
                        isCurrentlyActive
                    )
                }
            }
        }
    }
}

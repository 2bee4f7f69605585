/*
 * Shows and hides a target view through an optional InitiativeTransition, and publishes each phase
 * as a TransitionViewState. show() and hide() set SHOWING or HIDING and start the transition. The
 * transition's listener callbacks then set visibility, complete the state and replay one queued
 * request. An opposite request made during an animation is queued rather than interrupting it. The
 * optional blockTouchView is visible only while an animation runs.
 */
package com.ss.android.ugc.tools.view.base

import android.view.View
import com.ss.android.ugc.aweme.transition.EmptyTransition
import com.ss.android.ugc.aweme.transition.InitiativeTransition
import com.ss.android.ugc.aweme.transition.TransitionListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BaseTransitionView(
    private val target: View,
    blockTouchView: View? = null,
    transitionTarget: View?,
    transitionProvider: (View) -> InitiativeTransition = {
        VerticalViewTransition(
            it
        )
    }
) : ITransitionView {

    enum class State {
        UNKNOWN, SHOWING, SHOWN, HIDING, HIDE
    }

    enum class Action {
        NONE, SHOW, HIDE
    }

    // Null when no transitionTarget is given; show() and hide() then fall back to their quiet
    // variants.
    private val transition: InitiativeTransition? =
        transitionTarget?.let { transitionProvider(it) }
    private var state: State = State.UNKNOWN

    // Holds at most one request made during an animation; it is replayed and cleared when that
    // animation ends.
    private var pendingAction: Action = Action.NONE
    // Hot subject, so subscribers see only the states emitted after they subscribe.
    private val viewStateSubject: PublishSubject<TransitionViewState> = PublishSubject.create()

    init {
        transition?.setTransitionListener(object : TransitionListener.DefaultTransitionListener() {
            override fun onShowPre() {
                target.visibility = View.VISIBLE
                blockTouchView?.visibility = View.VISIBLE
                viewStateSubject.onNext(TransitionViewState.PRE_SHOW)
            }

            override fun onShowEnd() {
                state = State.SHOWN
                blockTouchView?.visibility = View.GONE
                viewStateSubject.onNext(TransitionViewState.SHOWN)
                handlePendingAction()
            }

            override fun onHidePre() {
                blockTouchView?.visibility = View.VISIBLE
                viewStateSubject.onNext(TransitionViewState.PRE_HIDE)
            }

            override fun onHideEnd() {
                state = State.HIDE
                blockTouchView?.visibility = View.GONE
                target.visibility = View.GONE
                viewStateSubject.onNext(TransitionViewState.HIDDEN)
                handlePendingAction()
            }
        })
    }

    // Called from the end callbacks after state is set, so show() or hide() sees SHOWN or HIDE and
    // starts the reverse transition; the reset afterwards drops the request once it has been
    // replayed.
    private fun handlePendingAction() {
        when (pendingAction) {
            Action.SHOW -> show()
            Action.HIDE -> hide()
            else -> Unit
        }
        pendingAction = Action.NONE
    }

    override val showing: Boolean
        get() = state == State.SHOWING || state == State.SHOWN

    override fun hide() {
        if (transition == null) {
            hideQuietly()
        } else {
            // hide() during SHOWING queues HIDE for onShowEnd to replay; while HIDING or HIDE it
            // cancels a queued SHOW; UNKNOWN and SHOWN start the hide animation.
            when (state) {
                State.SHOWING -> {
                    pendingAction = Action.HIDE
                }
                State.HIDING, State.HIDE -> {
                    pendingAction = Action.NONE
                }
                else -> {
                    state = State.HIDING
                    transition.endTransition(EmptyTransition())
                }
            }
        }
    }

    override fun hideQuietly() {
        state = State.HIDE
        target.visibility = View.GONE
        // Emits PRE_HIDE then HIDDEN back to back, so observeShowHide subscribers also learn of
        // the hide.
        viewStateSubject.onNext(TransitionViewState.PRE_HIDE)
        viewStateSubject.onNext(TransitionViewState.HIDDEN)
    }

    // Keeps only the pre-transition states and maps them to whether the view is about to show.
    override fun observeShowHide(): Observable<Boolean> {
        return this.observeVisibleState()
            .filter { state -> state == TransitionViewState.PRE_SHOW || state == TransitionViewState.PRE_HIDE }
            .map { state -> state == TransitionViewState.PRE_SHOW }
    }

    override fun observeVisibleState(): Observable<TransitionViewState> {
        return viewStateSubject.hide()
    }

    override fun show() {
        if (transition == null) {
            showQuietly()
        } else {
            // Mirror of hide(): during HIDING it queues SHOW; while SHOWING or SHOWN it drops a
            // queued HIDE; UNKNOWN and HIDE start the show animation.
            when (state) {
                State.SHOWING, State.SHOWN -> {
                    pendingAction = Action.NONE
                }
                State.HIDING -> {
                    pendingAction = Action.SHOW
                }
                else -> {
                    state = State.SHOWING
                    transition.startTransition(EmptyTransition())
                }
            }
        }
    }

    override fun showQuietly() {
        // Marks state SHOWN, so showing reads true afterwards and a later show() does not replay
        // the transition.
        state = State.SHOWN
        target.visibility = View.VISIBLE
        viewStateSubject.onNext(TransitionViewState.PRE_SHOW)
        viewStateSubject.onNext(TransitionViewState.SHOWN)
    }
}

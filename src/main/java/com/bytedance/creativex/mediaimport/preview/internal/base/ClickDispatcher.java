/*
 * Routes each click to one of many view handlers, chosen by an integer type fixed at construction,
 * so one listener class serves many unrelated views. Each case casts the target to the class it
 * needs, so a dispatcher built with a mismatched pair fails with a ClassCastException when the
 * click happens, not when it is created. Types 0 to 19 hand the click to a handler on the target,
 * 20 to 22 run their logic inline, and every other value falls to the default case for a
 * named-item holder.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base;

import android.text.TextUtils;
import android.view.View;

import com.torvirio.app.IncomingCallActivity;
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectorView;
import com.bytedance.creativex.mediaimport.view.internal.folder.MediaSelectFolderEntranceView;
import com.bytedance.creativex.mediaimport.view.internal.main.BaseMediaSelectSelectAllView;
import com.bytedance.creativex.mediaimport.view.internal.main.MediaSelectTitleView;
import com.bytedance.ies.nle.editor_jni.NLESegmentTransition;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.ss.android.ugc.tools.view.style.StyleBubbleView;
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel;
import com.ss.ugc.android.editor.track.TrackPanel;
import com.ss.ugc.android.editor.track.TrackPanelActionListener;
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout;
import com.volcengine.ck.album.view.preview.AlbumPreviewSelectorBottomView;
import com.volcengine.ck.album.view.preview.AlbumPreviewVideoPageView;
import com.volcengine.effectone.editorui.sticker.text.TextStickerInputLayoutV3;
import com.volcengine.effectone.editorui.widget.EOEditorBackPopView;
import com.volcengine.effectone.music.volume.EOBaseMusicVolumeControlPanel;
import com.volcengine.effectone.music.widget.EOBaseMusicAddView;
import com.volcengine.effectone.recorderui.base.EORecorderUIManager;
import com.volcengine.effectone.recorderui.countdown.CountdownPanel;
import com.volcengine.effectone.recorderui.helper.EOAlbumButtonHelper;
import com.volcengine.effectone.recorderui.helper.EORecordMusicViewHelper;
import com.volcengine.effectone.widget.EOAnimRadioGroup;
import com.volcengine.effectone.widget.popover.DuxPopover;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import meldaren.FunctionBarFragment;
import intents.SelectItemIntent;
import items.NamedItemHolder;
import trackitem.LayoutTrackItemCallback;
import trackitem.TrackItemCallback;
import timeline.TrackItemView;
import trackitem.TransitionClickListener;
import transitions.TransitionClickForwarder;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 through 22 have their own case, and any other value,
     * negatives included, takes the default branch.
     */
    public final int type;
    /**
     * Receiver of the click; its runtime class must match the case chosen by type, because each
     * case casts it without checking.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BasePreviewSelectorView.handleSelectViewClick((BasePreviewSelectorView) this.target, view);
                return;
            case 1:
                BaseMaterialSelectorView.onSelectorClick((BaseMaterialSelectorView) this.target, view);
                return;
            case 2:
                MediaSelectFolderEntranceView.onEntranceClick((MediaSelectFolderEntranceView) this.target, view);
                return;
            case 3:
                BaseMediaSelectSelectAllView.onSelectAllClick((BaseMediaSelectSelectAllView) this.target, view);
                return;
            case 4:
                MediaSelectTitleView.onTitleClick((MediaSelectTitleView) this.target, view);
                return;
            case 5:
                StyleBubbleView.onBubbleClick((StyleBubbleView) this.target, view);
                return;
            case 6:
                AlbumPreviewSelectorBottomView.onBottomViewClick((AlbumPreviewSelectorBottomView) this.target, view);
                return;
            case 7:
                AlbumPreviewVideoPageView.onVideoPageClick((AlbumPreviewVideoPageView) this.target, view);
                return;
            case 8:
                ((TextStickerInputLayoutV3.Align) this.target).onAlignClick(view);
                return;
            case 9:
                TextStickerInputLayoutV3.onColorClick((TextStickerInputLayoutV3) this.target, view);
                return;
            case 10:
                EOEditorBackPopView.onBackPopClick((EOEditorBackPopView) this.target, view);
                return;
            case 11:
                EOBaseMusicVolumeControlPanel.onPanelClick((EOBaseMusicVolumeControlPanel) this.target, view);
                return;
            case 12:
                EORecorderUIManager.onRecorderViewClick((EORecorderUIManager) this.target, view);
                return;
            case 13:
                CountdownPanel.onCountdownClick((CountdownPanel) this.target, view);
                return;
            case 14:
                EOAlbumButtonHelper.onAlbumButtonClick((EOAlbumButtonHelper) this.target, view);
                return;
            case 15:
                EORecordMusicViewHelper.handleAddMusicClicked((EORecordMusicViewHelper) this.target, view);
                return;
            case 16:
                EOAnimRadioGroup.onRadioClick((EOAnimRadioGroup) this.target, view);
                return;
            case 17:
                DuxPopover.onPopoverClick((DuxPopover) this.target, view);
                return;
            case 18:
                TrackPanel.onTrackPanelClick((TrackPanel) this.target, view);
                return;
            case 19:
                EOBaseMusicAddView.onMusicAddClick((EOBaseMusicAddView) this.target, view);
                return;
            case 20: {
                // Here the target is a Kotlin no-argument function; it runs once per click and its
                // return value is discarded.
                Function0 action = (Function0) this.target;
                IncomingCallActivity current = IncomingCallActivity.instance;
                action.invoke();
                return;
            }
            case 21: {
                // A null view model makes the click a no-op; otherwise the item the view model
                // currently reports is sent back to it as a selection intent.
                FunctionBarViewModel viewModel = ((FunctionBarFragment) this.target).getViewModel();
                if (viewModel != null) {
                    viewModel.dispatch(new SelectItemIntent(viewModel.getCurrentItem()));
                }
                return;
            }
            case 22: {
                // Decides whether the transition in front of this track item may be selected;
                // blocked stays false when no callback is attached, so in that case the view is
                // still marked selected.
                TrackItemView itemView = (TrackItemView) this.target;
                TrackItemCallback callback = itemView.callback;
                boolean blocked;
                if (callback == null) {
                    blocked = false;
                } else {
                    int index = itemView.getIndex();
                    // The callback must be a LayoutTrackItemCallback because its layout is read
                    // directly; any other implementation fails this cast.
                    MultiTrackLayout layout = ((LayoutTrackItemCallback) callback).layout;
                    boolean transitionEnabled = layout.transitionEnabled;
                    ArrayList slots = layout.getD();
                    // Decides whether the transition in front of this item may be selected.
                    boolean allowed;
                    check: {
                        // Selection needs transitions enabled, a non-zero index and a non-empty
                        // slot list; the first item has no slot in front of it, so index 0 is
                        // always refused.
                        if (transitionEnabled && index != 0 && !slots.isEmpty()) {
                            int previous = index - 1;
                            if (previous >= 0) {
                                NLETrackSlot slot = (NLETrackSlot) slots.get(previous);
                                // If the slot just before this item already ends in a transition
                                // with a resource file, selection is allowed at once, with no
                                // duration check.
                                if (slot.getEndTransition() != null) {
                                    NLESegmentTransition endTransition = slot.getEndTransition();
                                    if (!TextUtils.isEmpty(endTransition.getEffectSDKTransition().getResourceFile())) {
                                        allowed = true;
                                        break check;
                                    }
                                }
                            }
                            // Otherwise the slot two places back is checked: if it ends in a
                            // transition with a resource file, that transition's duration divided
                            // by 1000 becomes the minimum the previous slot must reach.
                            int beforePrevious = index - 2;
                            boolean hasTransition;
                            int transitionSeconds;
                            if (beforePrevious >= 0) {
                                NLETrackSlot slot = (NLETrackSlot) slots.get(beforePrevious);
                                if (slot.getEndTransition() != null) {
                                    NLESegmentTransition endTransition = slot.getEndTransition();
                                    hasTransition = !TextUtils.isEmpty(endTransition.getEffectSDKTransition().getResourceFile());
                                } else {
                                    hasTransition = false;
                                }
                                if (hasTransition) {
                                    NLESegmentTransition endTransition = slot.getEndTransition();
                                    // Integer division truncates, so a transition duration of 2500
                                    // gives 2.
                                    transitionSeconds = (endTransition == null ? 0 : (int) endTransition.getTransitionDuration())
                                            / 1000;
                                } else {
                                    transitionSeconds = 0;
                                }
                            } else {
                                transitionSeconds = 0;
                                hasTransition = false;
                            }
                            long minDuration = hasTransition ? transitionSeconds : 0L;
                            long duration = ((NLETrackSlot) slots.get(index)).getDuration();
                            long millisPerSecond = 1000;
                            // Both durations are divided by 1000 before comparing. Example: index
                            // 2, slot 1 without a transition, slot 0 ending in a 2000 transition
                            // gives a minimum of 2; slot 1 lasting 1500 gives 1, below 2, so the
                            // click is refused, while 3000 gives 3 and is allowed.
                            if (duration / millisPerSecond < 0L
                                    || ((NLETrackSlot) slots.get(previous)).getDuration() / millisPerSecond < minDuration) {
                                allowed = false;
                            } else {
                                allowed = true;
                            }
                        } else {
                            allowed = false;
                        }
                    }
                    blocked = !allowed;
                }
                // A refused click leaves the view's selected state untouched.
                if (blocked) {
                    if (itemView.callback != null) {
                        itemView.getIndex();
                    }
                } else {
                    // The view is marked selected before any layout bookkeeping, and stays
                    // selected even when transitions are disabled or this index is already the
                    // selected one.
                    view.setSelected(true);
                    TrackItemCallback selectedCallback = itemView.callback;
                    if (selectedCallback != null) {
                        int index = itemView.getIndex();
                        MultiTrackLayout layout = ((LayoutTrackItemCallback) selectedCallback).layout;
                        boolean transitionEnabled = layout.transitionEnabled;
                        ArrayList slots = layout.getD();
                        if (transitionEnabled) {
                            int selectedIndex = layout.selectedTransitionIndex;
                            // Clicking the transition that is already selected does nothing
                            // further, so the listener is not told twice about the same index.
                            if (selectedIndex != index) {
                                // The old selection is cleared only when layout.d accepts the old
                                // index; the matching item is then found in layout.getB() by that
                                // same index.
                                if (layout.d(selectedIndex)) {
                                    View transition = ((TrackItemView) layout.getB().get(layout.selectedTransitionIndex)).getTransition();
                                    if (transition != null) {
                                        transition.setSelected(false);
                                    }
                                }
                                // The new index is stored before notifying, so a listener that
                                // reads selectedTransitionIndex already sees this item.
                                layout.selectedTransitionIndex = index;
                                TransitionClickListener clickListener = layout.transitionClickListener;
                                if (clickListener != null) {
                                    // The listener gets the slots on both sides of the transition,
                                    // at index minus one and index; it must be a
                                    // TransitionClickForwarder for the cast below.
                                    NLETrackSlot slot = (NLETrackSlot) slots.get(index - 1);
                                    NLETrackSlot nextSlot = (NLETrackSlot) slots.get(index);
                                    TransitionClickForwarder forwarder = (TransitionClickForwarder) clickListener;
                                    TrackPanelActionListener actionListener = forwarder.panel.getActionListener();
                                    if (actionListener != null) {
                                        actionListener.onTransitionClick(slot, nextSlot);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Default branch for every type outside 0 to 22: the target must be a
                // NamedItemHolder, and its name callback receives the item's name as read at click
                // time.
                NamedItemHolder holder = (NamedItemHolder) this.target;
                Function1 onNameClick = holder.onNameClick;
                String name = holder.item.getName();
                onNameClick.invoke(name);
                return;
            }
        }
    }
}

/*
 * Routes a ViewStub inflation to one of four static callbacks, handing over the target, the stub
 * and its inflated view. The target is held as a plain Object so that one class can serve both
 * EORecorderUIManager and EditorDraftFragment.
 */
package com.volcengine.effectone.recorderui.base;

import android.view.View;
import android.view.ViewStub;

import com.volcengine.effectone.editorui.draft.EditorDraftFragment;

/** Stub inflate listener shared by EORecorderUIManager and EditorDraftFragment; the branch selects the callback. */
public final class UIManagerInflateListener implements ViewStub.OnInflateListener {
    public final int branch;
    public final Object target;

    /**
     * The target's type is not checked here. A mismatch with the branch shows up only as a
     * ClassCastException when onInflate runs.
     */
    public UIManagerInflateListener(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        switch (branch) {
            case 0: EORecorderUIManager.initVideoControlView((EORecorderUIManager) target, stub, inflated); break;
            case 1: EORecorderUIManager.initClearViewHelper((EORecorderUIManager) target, stub, inflated); break;
            case 2: EORecorderUIManager.initRecordDurationView((EORecorderUIManager) target, stub, inflated); break;
            default: EditorDraftFragment.onStubInflated((EditorDraftFragment) target, stub, inflated);
        }
    }
}

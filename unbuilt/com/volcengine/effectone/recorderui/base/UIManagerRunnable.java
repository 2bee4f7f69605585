/*
 * Runs one of two static EORecorderUIManager callbacks, hideRecordingDurationStub or
 * showRecordingDurationStub, chosen by the branch fixed at construction.
 */
package com.volcengine.effectone.recorderui.base;

/** Runnable shared by EORecorderUIManager; the branch selects the callback. */
public final class UIManagerRunnable implements Runnable {
    public final int branch;
    public final EORecorderUIManager manager;

    public UIManagerRunnable(EORecorderUIManager manager, int branch) {
        this.branch = branch;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Only branch 0 calls the hide method. Every other value, such as 1, calls the show
        // method.
        switch (branch) {
            case 0: EORecorderUIManager.hideRecordingDurationStub(manager); break;
            default: EORecorderUIManager.showRecordingDurationStub(manager);
        }
    }
}

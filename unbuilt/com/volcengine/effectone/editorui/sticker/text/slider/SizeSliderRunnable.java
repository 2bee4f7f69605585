/*
 * Runs one of two SizeSlider actions on an untyped target: mode 0 treats it as an AnimatorHelper
 * and calls runDelayCollapse, and any other mode treats it as a SizeSlider and calls
 * invokeShowRunnable.
 */
package com.volcengine.effectone.editorui.sticker.text.slider;

public final class SizeSliderRunnable implements Runnable {
    public final int mode;
    /**
     * Typed as Object, so a target that does not match the mode fails with ClassCastException only
     * when run executes, not at construction.
     */
    public final Object target;

    public SizeSliderRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SizeSlider.AnimatorHelper.runDelayCollapse((SizeSlider.AnimatorHelper) this.target);
                return;
            default:
                SizeSlider.invokeShowRunnable((SizeSlider) this.target);
                return;
        }
    }
}

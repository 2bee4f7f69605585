/*
 * Runs a marquee step chosen by kind: 0 treats target as a MarqueeTextViewV2.Marquee and runs its
 * scroll task, and any other value treats it as a MarqueeTextViewV2, so target must match kind.
 */
package com.ss.android.ugc.tools.view.widget;

public final class MarqueeRunnable implements Runnable {
    public final int kind;
    public final Object target;
    
    public MarqueeRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MarqueeTextViewV2.Marquee.runScrollTask((MarqueeTextViewV2.Marquee) this.target);
                break;
            default:
                MarqueeTextViewV2.runMarqueeInnerTask((MarqueeTextViewV2) this.target);
                break;
        }
    }
}

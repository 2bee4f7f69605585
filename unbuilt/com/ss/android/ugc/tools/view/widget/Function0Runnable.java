/*
 * Adapts a Kotlin Function0 to Runnable by passing it to a MarqueeTextViewV2.Marquee helper chosen
 * by kind: 0 calls invokePostTask, and any other value calls invokePostDelayedTask.
 */
package com.ss.android.ugc.tools.view.widget;

import kotlin.jvm.functions.Function0;

public final class Function0Runnable implements Runnable {
    public final int kind;
    public final Function0 function;
    
    public Function0Runnable(Function0 function0, int i) {
        this.kind = i;
        this.function = function0;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MarqueeTextViewV2.Marquee.invokePostTask(this.function);
                break;
            default:
                MarqueeTextViewV2.Marquee.invokePostDelayedTask(this.function);
                break;
        }
    }
}

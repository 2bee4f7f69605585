/*
 * Adapts a one-argument function to Runnable by invoking it with null when run; kind selects a
 * branch, and each branch makes that same call.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

public final class LambdaRunnable implements Runnable {

    public final int kind;

    public final Function1 action;

    public LambdaRunnable(int i10, Function1 function1) {
        this.kind = i10;
        this.action = function1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.action.invoke(null);
                break;
            default:
                this.action.invoke(null);
                break;
        }
    }
}

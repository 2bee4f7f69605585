/*
 * Adapts an Action to a Kotlin Function0: invoke calls the action's invoke and returns Unit,
 * whichever kind the wrapper was built with.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapper implements Function0 {
    public final int kind;
    public final Action action;

    public InvokeWrapper(Action action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}

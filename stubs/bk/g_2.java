// Stand-in for RxJava's subscribe-on observer (package-private in the served library): the subscription it runs when
// scheduled, and the slot its scheduled task's disposable goes to.
package bk;

import io.reactivex.internal.disposables.SequentialDisposable;

public final class g_2 implements Runnable {
    public final SequentialDisposable b = new SequentialDisposable();
    private final Runnable subscribe;

    public g_2(Runnable subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void run() {
        subscribe.run();
    }
}

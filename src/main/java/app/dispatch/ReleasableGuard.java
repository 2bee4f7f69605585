/*
 * released is volatile, so checkNotReleased sees a release made on another thread.
 */
package app.dispatch;

public final class ReleasableGuard {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (this.released) {
            kotlin.ranges.a_2.r("Already released");
        }
    }
}

// Stand-in for media3's WakeLockManager (under the code's own names): the owner of the wake lock it releases.
package dispatch;

public final class WakeLockScheduler {
    public final Object manager;

    public WakeLockScheduler(Object manager) {
        this.manager = manager;
    }
}

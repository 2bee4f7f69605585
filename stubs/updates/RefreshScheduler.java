// Stand-in for a library's refresh task (its library is not had here): runs its refresh when posted.
package updates;

public final class RefreshScheduler {
    public final Runnable refresh;

    public RefreshScheduler(Runnable refresh) {
        this.refresh = refresh;
    }

    public void refresh() {
        refresh.run();
    }
}

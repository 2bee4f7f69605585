// Stand-in for a library's status poll (its library is not had here): runs its check when posted.
package status;

public final class StatusPoller {
    public final Runnable check;

    public StatusPoller(Runnable check) {
        this.check = check;
    }

    public void poll() {
        check.run();
    }
}

// Stand-in for a media3 Transformer progress poll (under the code's own names): runs its check when posted.
package app.dispatch4;

public final class Poller {
    public final Runnable check;

    public Poller(Runnable check) {
        this.check = check;
    }

    public void poll() {
        check.run();
    }
}

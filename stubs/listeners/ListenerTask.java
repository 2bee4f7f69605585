// Stand-in for ExoPlayer's component listener (not served): the player client it reports to.
package listeners;

import client.PlayerClient;

public final class ListenerTask {
    public final PlayerClient client;

    public ListenerTask(PlayerClient client) {
        this.client = client;
    }
}

package output;

import player.PlayerHandle;

/** Stand-in for media3's renderer output listener: the player handle whose player its events reach. */
public final class ProfileTask {
    public final PlayerHandle handle;

    public ProfileTask(PlayerHandle handle) {
        this.handle = handle;
    }
}

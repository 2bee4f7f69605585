package player;

/** Stand-in for media3's player component listener: the player it reports to. */
public final class PlayerHandle {
    public final PlayerCore player;

    public PlayerHandle(PlayerCore player) {
        this.player = player;
    }
}

// Stand-in for media3 ExoPlayerImpl's ComponentListener (under the code's own names): the player whose components it listens to.
package app.playback;

public final class DeviceBinding {
    public final player.PlayerImpl owner;
    /** The player's skip-silence flag and its listeners, as a renderer's skip-silence change reaches them. */
    public final DeviceState state;

    public DeviceBinding(player.PlayerImpl owner) {
        this.owner = owner;
        this.state = new DeviceState(owner);
    }
}

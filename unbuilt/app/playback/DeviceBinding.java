// Stand-in for media3 ExoPlayerImpl's ComponentListener (media3 is not served): the player whose components it listens to.
package app.playback;

public final class DeviceBinding {
    public final player.PlayerImpl owner;

    public DeviceBinding(player.PlayerImpl owner) {
        this.owner = owner;
    }
}

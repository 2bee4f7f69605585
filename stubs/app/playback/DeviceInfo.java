// Stand-in for media3's DeviceInfo (under the code's own names): where playback goes (local or remote) and its volume range.
package app.playback;

public final class DeviceInfo {
    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public DeviceInfo(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }
}

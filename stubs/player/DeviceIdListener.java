package player;

import java.util.function.IntConsumer;

/** Stand-in for media3's device-id listener: records a new virtual device id on the player (the owner's sink). */
public class DeviceIdListener implements IntConsumer {
    public final app.dispatch.SecureStorageCipher owner;

    public DeviceIdListener(app.dispatch.SecureStorageCipher owner) {
        this.owner = owner;
    }

    @Override
    public void accept(int deviceId) {
        ((PlayerCore) owner.sink).deviceId = deviceId;
    }
}

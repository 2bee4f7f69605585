// Stand-in for CameraX's DeviceQuirks (CameraX is not served): none apply to this device.
package device;

public final class DeviceQuirks {
    public static final quirks.CameraQuirks QUIRKS = new quirks.CameraQuirks(new java.util.ArrayList<>());

    private DeviceQuirks() {
    }

    public static quirks.CameraQuirks get() {
        return QUIRKS;
    }
}

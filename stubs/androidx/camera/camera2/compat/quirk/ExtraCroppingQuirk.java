// Stand-in for CameraX's ExtraCroppingQuirk (CameraX is not served).
package androidx.camera.camera2.compat.quirk;

public final class ExtraCroppingQuirk {
}

// Stand-in for CameraX's OpenGL renderer of its effects (CameraX is not served; no GL is drawn here): its textures
// and GL thread, and the output surfaces it draws to.
package app.effects;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public int textureId;
    public int primaryTextureId;
    public int secondaryTextureId;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    public void registerOutputSurface(Surface surface) {
        outputSurfaces.add(surface);
    }
}

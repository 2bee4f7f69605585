// Stand-in for CameraX's OpenGL renderer checks (CameraX is not served): the renderer is set up, and is used on its
// own GL thread.
package app.gl;

public final class GlChecks {
    private GlChecks() {
    }

    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void checkGlThread(Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Not in GL thread");
        }
    }
}

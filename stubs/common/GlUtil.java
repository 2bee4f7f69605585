package common;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.Matrix;

/** Stand-in for media3's GlUtil: the GL helpers the overlay drawing calls. */
public final class GlUtil {
    public static float[] getNormalizedCoordinateBounds() {
        return new float[] {-1, -1, 0, 1, 1, -1, 0, 1, -1, 1, 0, 1, 1, 1, 0, 1};
    }

    public static float[] createIdentityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    public static void focusFramebuffer(int framebuffer, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
    }

    public static void clearFocusedBuffers() {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /**
     * Reads only one GL error and throws IllegalStateException, unlike media3, which drains every
     * queued error into a GlException.
     */
    public static void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new IllegalStateException("glError: " + GLU.gluErrorString(error));
        }
    }
}

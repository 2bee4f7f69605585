/*
 * Compiles two asset shaders into one program and uploads stored values in
 * bindAttributesAndUniforms.
 */
package gles;

import android.content.Context;
import android.opengl.GLES20;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for media3's GlProgram: compiles two shader assets and sets the uniforms it is given. */
public class GlProgram {
    public final int programId;
    private final Map<String, float[]> uniforms = new HashMap<>();
    private FloatBuffer positions;

    public GlProgram(Context context, String vertexShaderPath, String fragmentShaderPath) throws IOException {
        programId = GLES20.glCreateProgram();
        attach(GLES20.GL_VERTEX_SHADER, read(context, vertexShaderPath));
        attach(GLES20.GL_FRAGMENT_SHADER, read(context, fragmentShaderPath));
        GLES20.glLinkProgram(programId);
    }

    private static String read(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private void attach(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        // No compile or link check here, unlike media3, which throws GlException on failure.
        GLES20.glCompileShader(shader);
        GLES20.glAttachShader(programId, shader);
    }

    public void setPositionBuffer(float[] coordinates) {
        positions = ByteBuffer.allocateDirect(coordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        positions.put(coordinates).position(0);
    }

    public void setFloatsUniform(String name, float[] value) {
        uniforms.put(name, value.clone());
    }

    public void setFloatUniform(float value, String name) {
        uniforms.put(name, new float[] {value});
    }

    public void setSamplerTexIdUniform(int texId, int unit, String name) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        uniforms.put(name, new float[] {unit});
    }

    public void bindAttributesAndUniforms() {
        if (positions != null) {
            int location = GLES20.glGetAttribLocation(programId, "aFramePosition");
            GLES20.glVertexAttribPointer(location, 4, GLES20.GL_FLOAT, false, 0, positions);
            GLES20.glEnableVertexAttribArray(location);
        }
        for (Map.Entry<String, float[]> uniform : uniforms.entrySet()) {
            int location = GLES20.glGetUniformLocation(programId, uniform.getKey());
            float[] value = uniform.getValue();
            if (value.length == 16) {
                GLES20.glUniformMatrix4fv(location, 1, false, value, 0);
            } else {
                // Other lengths send only value[0], unlike media3, which uploads by declared
                // uniform type.
                GLES20.glUniform1f(location, value[0]);
            }
        }
    }
}

package effect;

/** Stand-in for media3's GlShaderProgram: takes input frames, releases output frames, flushes. */
public interface ShaderProgram {
    void queueInputFrame(globjects.GlObjectsProvider provider, gl.TextureInfo frame, long presentationTimeUs);

    void signalEndOfCurrentInputStream();

    void releaseOutputFrame(gl.TextureInfo frame);

    void flush();
}

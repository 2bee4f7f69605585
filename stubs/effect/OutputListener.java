package effect;

/** Stand-in for media3's GlShaderProgram.OutputListener. */
public interface OutputListener {
    /**
     * Both are abstract here, while media3 gives each an empty default.
     */
    void onOutputFrameAvailable(gl.TextureInfo frame, long presentationTimeUs);

    void onCurrentOutputStreamEnded();
}

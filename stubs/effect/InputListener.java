package effect;

/** Stand-in for media3's GlShaderProgram.InputListener. */
public interface InputListener {
    /**
     * These methods are abstract here, while media3 gives each an empty default.
     */
    void onReadyToAcceptInputFrame();

    void onInputFrameProcessed(gl.TextureInfo frame);

    void onFlush();
}

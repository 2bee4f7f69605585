package effect;

/** Releases a processed frame back to the producing program (the chain's source). */
public class ReleaseFrameTask implements Runnable {
    public final app.dispatch.SecureStorageCipher chain;
    public final gl.TextureInfo frame;

    public ReleaseFrameTask(int kind, app.dispatch.SecureStorageCipher chain, gl.TextureInfo frame) {
        this.chain = chain;
        this.frame = frame;
    }

    @Override
    public void run() {
        ((ShaderProgram) chain.source).releaseOutputFrame(frame);
    }
}

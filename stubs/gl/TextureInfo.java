package gl;

/** Stand-in for media3's GlTextureInfo: a texture, its framebuffer and size. */
public class TextureInfo {
    public final int texId;
    public final int fboId;
    public final int width;
    public final int height;

    public TextureInfo(int texId, int fboId, int width, int height) {
        this.texId = texId;
        this.fboId = fboId;
        this.width = width;
        this.height = height;
    }
}

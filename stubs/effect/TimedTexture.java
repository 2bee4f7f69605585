package effect;

/** Stand-in for media3's TimedGlTextureInfo: a texture and its timestamp. */
public class TimedTexture {
    public final gl.TextureInfo texture;
    public final long presentationTimeUs;

    public TimedTexture(gl.TextureInfo texture, long presentationTimeUs) {
        this.texture = texture;
        this.presentationTimeUs = presentationTimeUs;
    }
}

// Stand-in for media3's AudioAttributes (under the code's own names): the values its platform attributes are built from.
package app.audio;

public final class AudioSpec {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int capturePolicy;
    public final int spatialization;

    public AudioSpec(int contentType, int flags, int usage, int capturePolicy, int spatialization) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.capturePolicy = capturePolicy;
        this.spatialization = spatialization;
    }
}

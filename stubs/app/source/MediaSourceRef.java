// Stand-in for a media3 media source reference (media3 is not served).
package app.source;

public final class MediaSourceRef {
    public final Object source;

    public MediaSourceRef(Object source) {
        this.source = source;
    }
}

// Stand-in for a media3 media source reference (under the code's own names).
package app.source;

public final class MediaSourceRef {
    public final Object source;

    public MediaSourceRef(Object source) {
        this.source = source;
    }
}

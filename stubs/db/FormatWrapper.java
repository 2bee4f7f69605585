// Stand-in for a media3 holder of a format (media3 is not served).
package db;

public final class FormatWrapper {
    public final Object format;

    public FormatWrapper(Object format) {
        this.format = format;
    }
}

// Stand-in for a media3 holder of a format (under the code's own names).
package db;

public final class FormatWrapper {
    public final Object format;

    public FormatWrapper(Object format) {
        this.format = format;
    }
}

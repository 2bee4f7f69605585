// Stand-in for a media3 format (under the code's own names) as far as the code reads it: its configuration.
package media;

public final class FormatInfo {
    public final Object config;

    public FormatInfo(Object config) {
        this.config = config;
    }
}

// Stand-in for media3's DataSourceInputStream (media3 is not served).
package datasource;

public class SourceInputStream extends java.io.FilterInputStream {
    public SourceInputStream(java.io.InputStream in) {
        super(in);
    }
}

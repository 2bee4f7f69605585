// Stand-in for media3's DataSourceInputStream (under the code's own names).
package datasource;

public class SourceInputStream extends java.io.FilterInputStream {
    public SourceInputStream(java.io.InputStream in) {
        super(in);
    }
}

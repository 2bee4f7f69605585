// Stand-in for media3's DataSourceException (under the code's own names): an I/O failure with its reason code.
package upstream;

public class DataSourceException extends java.io.IOException {
    public final int reason;

    public DataSourceException(int reason) {
        this.reason = reason;
    }
}

// Stand-in for media3's export exception (under the code's own names): an error code with its cause.
package dispatch4;

public class ExportFailure extends Exception {
    public final int errorCode;

    private ExportFailure(int errorCode, Throwable cause) {
        super("export failed (" + errorCode + ")", cause);
        this.errorCode = errorCode;
    }

    public static ExportFailure create(int errorCode, Throwable cause) {
        return new ExportFailure(errorCode, cause);
    }
}

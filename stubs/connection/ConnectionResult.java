// Stand-in for Play services' ConnectionResult (Play services are not served): an error code (0 success), the
// intent that resolves it and a message.
package connection;

import android.app.PendingIntent;

public final class ConnectionResult {
    public final int errorCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int errorCode, PendingIntent resolution, String message) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}

/*
 * Wraps an HttpURLConnection so a caller can turn a failed response into a readable message and
 * then disconnect through close(). readErrorBody checks the status code first and returns null on
 * success. Otherwise it builds a message from the URL and status code and appends the error stream
 * line by line.
 */
package app.dispatch2;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Returns null for a 2xx response, else a description of the failure with the error body. */
    public final String readErrorBody() {
        boolean success = false;

        try {
            // Integer division groups status codes by hundreds, so 200 and 204 both give 2 and
            // count as success while 304 gives 3. An IOException here counts as failure.
            if (this.connection.getResponseCode() / 100 == 2) {
                success = true;
            }
        } catch (IOException exception) {
            success = false;
        }
        if (success)
            return null;
        try {
            StringBuilder stringBuilder = (new StringBuilder()).append("Unable to fetch ");
            StringBuilder urlBuilder = stringBuilder.append(this.connection.getURL()).append(". Failed with ");
            StringBuilder headerBuilder = urlBuilder.append(this.connection.getResponseCode()).append("\n");
            InputStream errorStream = this.connection.getErrorStream();
            // With no error stream, the message ends after the URL, the status code and a newline.
            if (errorStream == null)
                return headerBuilder.toString();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder errorOut = new StringBuilder();

            try {
                String outputLine;
                while (true) {
                    outputLine = bufferedReader.readLine();
                    if (outputLine == null)
                        break;
                    // readLine strips line terminators, so each line gets '\n' again.
                    errorOut.append(outputLine).append('\n');
                }
            } finally {
                // A failure while closing is swallowed so it cannot replace the body already read
                // or an exception from the read loop.
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }

            }

            return headerBuilder.append(errorOut.toString()).toString();
        } catch (IOException exception) {
            Logger.warning("get error failed ", exception);
            String message = exception.getMessage();
            return message;
        }
    }

    @Override
    public void close() {
        // Disconnects the wrapped connection, so readErrorBody belongs before close().
        this.connection.disconnect();
    }
}

// Stand-in for the video proxy cache's pinger (the cache library is not served): answers the server's own "ping" request.
package proxy;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Pinger {
    public static void responseToPing(Socket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write("HTTP/1.1 200 OK\n\n".getBytes(StandardCharsets.UTF_8));
        out.write("ping ok".getBytes(StandardCharsets.UTF_8));
    }
}

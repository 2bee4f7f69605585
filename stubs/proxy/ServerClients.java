// Stand-in for the video proxy cache's per-URL clients (the cache library is not served): each request is fetched from
// the origin (from its range offset) and streamed back as it comes; nothing is cached on disk.
package proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServerClients {
    public final String url;
    public final AtomicInteger clientsCount = new AtomicInteger();

    public ServerClients(String url) {
        this.url = url;
    }

    public void processRequest(GetRequest request, Socket socket) throws ProxyCacheException, IOException {
        clientsCount.incrementAndGet();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (request.rangeOffset > 0) {
                connection.setRequestProperty("Range", "bytes=" + request.rangeOffset + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new ProxyCacheException(null, "Error fetching " + url + ": " + code);
            }
            long length = connection.getContentLengthLong();
            String mime = connection.getContentType();
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n")
                    .append("Accept-Ranges: bytes\n");
            if (length >= 0) {
                head.append("Content-Length: ").append(length).append('\n');
            }
            if (partial) {
                long end = length >= 0 ? request.rangeOffset + length - 1 : request.rangeOffset;
                head.append("Content-Range: bytes ").append(request.rangeOffset).append('-').append(end).append("/*\n");
            }
            if (mime != null) {
                head.append("Content-Type: ").append(mime).append('\n');
            }
            OutputStream out = socket.getOutputStream();
            out.write(head.append('\n').toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            out.flush();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Only the count drops here; the library also shuts its shared cache down when the
            // last client finishes.
            clientsCount.decrementAndGet();
        }
    }
}

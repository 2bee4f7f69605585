/*
 * Shares one local file over HTTP so another device on the same Wi-Fi subnet can download it.
 * startServer runs a NanoHTTPD FileHandler on port 8182 for the file and returns a URL built from
 * the address IpUtil picks. If no address is found, it stops the server again and returns null.
 * FileHandler answers every request with that one file and supports a single byte range for
 * partial downloads. The singleton holds the running handler in server until stopServer stops and
 * clears it.
 */
package com.dravelio.server;

import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.AppEnv;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

public class LocalFileServer {
    private static final int PORT = 8182;
    /**
     * 30000 ms, passed to NanoHTTPD as the socket read timeout for client connections.
     */
    private static final int TIMEOUT_MS=15*1000*2;
    private FileHandler server;
    private LocalFileServer() {
    }

    public static LocalFileServer getInstance() {
        return LocalFileServer.InstanceHolder.getInstance();
    }

    /**
     * The holder class loads on the first getInstance call, so class initialization creates the
     * single INSTANCE lazily and thread-safely.
     */
    public static class InstanceHolder {
        private static final LocalFileServer INSTANCE = new LocalFileServer();

        private InstanceHolder() {
        }

        public static LocalFileServer getInstance() {
            return LocalFileServer.InstanceHolder.INSTANCE;
        }
    }

    public String startServer(File file){
        try {
            server = new FileHandler(PORT, file);
            // false keeps the listening thread non-daemon.
            server.start(TIMEOUT_MS, false);
            BleLog.d("Server started on port " + PORT);
        } catch (IOException e) {
            BleLog.d("Error starting server");
            e.printStackTrace();
            return null;
        }
        String ip = IpUtil.getLocalIp(AppEnv.getContext());
        if (ip == null) {
            BleLog.d("No local address for server");
            stopServer();
            return null;
        }
        String baseUrl = "http://"+ip+":"+PORT+"/"+file.getName();
        return baseUrl;
    }

    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
            BleLog.d("Server stopped");
        }
    }

    /**
     * Serves only the file given to its constructor; the request URI selects nothing.
     */
    public static class FileHandler extends NanoHTTPD {
        private File file;

        public FileHandler(int port, File file) {
            super(port);
            this.file = file;
        }

        @Override
        public Response serve(IHTTPSession session) {
            String uri = session.getUri();
            BleLog.d("Request for: " + uri);
            // 非法路径检查（防止路径穿越）
            if (uri.contains("..")) {
                return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "Forbidden");
            }
            // 文件是否存在
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "File not found");
            }
            try {
                String mimeType = getMimeType(file.getName());
                Map<String, String> headers = session.getHeaders();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    BleLog.d("headers: " + entry.getKey() + "=" + entry.getValue());
                }
                // NanoHTTPD stores header names in lower case, hence the key range.
                String rangeHeader =
                        headers.get("range");
                BleLog.d("rangeHeader: " + rangeHeader);
                if (rangeHeader != null) {
                    return serveRange(file, rangeHeader, mimeType);
                } else {
                    // The FileInputStream is handed to the response, not closed here, and its
                    // length is also sent as content-length.
                    Response response = newFixedLengthResponse(Response.Status.OK, mimeType, new FileInputStream(file), file.length());
                    response.addHeader("content-length", String.valueOf(file.length()));
                    return response;
                }
            } catch (Exception e) {
                BleLog.d("Error serving file");
                e.printStackTrace();
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Internal Server Error");
            }
        }

        /**
         * Answers 416 when parseRange rejects the header, otherwise 206. Example: bytes=500- on a
         * 1000-byte file skips 500 bytes, sends 500 and sets Content-Range bytes 500-999/1000.
         */
        private Response serveRange(File file, String rangeHeader, String mimeType) throws IOException {
            long fileLength = file.length();
            ByteRange range = parseRange(rangeHeader, fileLength);

            if (range == null) {
                return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", "Invalid Range");
            }
            long start = range.start;
            long end = range.end;
            long contentLength = end - start + 1;
            FileInputStream fis = new FileInputStream(file);
            fis.skip(start); // 跳转到 range 起始位置
            Response response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mimeType, fis, contentLength);
            String ContentRange = new StringBuilder()
                    .append("bytes ")
                    .append(start)
                    .append("-")
                    .append(end)
                    .append("/")
                    .append(fileLength)
                    .toString();
            response.addHeader("Content-Range", ContentRange);
            response.addHeader("Accept-Ranges", "bytes");
            response.addHeader("Content-Length", String.valueOf(contentLength));
            return response;
        }

        /**
         * Both positions are inclusive, so the sent length is end - start + 1.
         */
        public static class ByteRange {
            long start, end;
            public ByteRange(long start, long end) {
                this.start = start;
                this.end = end;
            }
        }

        /**
         * Returns null, sent as 416, for anything other than one bytes= range, for non-numeric
         * parts and for out-of-bounds values; end defaults to the last byte.
         */
        private ByteRange parseRange(String rangeHeader, long fileLength) {
            // 合法格式：bytes=start-end, bytes=start-, bytes=-suffix
            if (!rangeHeader.startsWith("bytes=")) return null;
            String rangeVal = rangeHeader.substring(6);
            String[] ranges = rangeVal.split(",");
            if (ranges.length > 1) return null; // 不支持多段

            // split drops trailing empty strings, so 500- yields [500], -200 yields [, 200], and a
            // lone - yields an empty array.
            String[] range = ranges[0].trim().split("-");
            try {
                if (range.length == 0 || range.length > 2) return null;
                long start = 0, end = fileLength - 1;
                if (range.length == 1) {
                    // bytes=500-
                    if (range[0].isEmpty()) {
                        long suffix = Long.parseLong(ranges[0].trim());
                        start = fileLength - suffix;
                        if (start < 0) start = 0;
                    } else {
                        // In the start-only form, a start at or past the file length is rejected.
                        start = Long.parseLong(range[0]);
                        if (start >= fileLength) return null;
                    }
                } else if (range[0].isEmpty()) {
                    // bytes=-suffix
                    long suffix = Long.parseLong(range[1]);
                    // Suffix form, meaning the last suffix bytes: -200 on 1000 bytes gives
                    // 800-999, and a suffix larger than the file starts at 0.
                    start = fileLength - suffix;
                    if (start < 0) start = 0;
                } else {
                    // bytes=start-end
                    start = Long.parseLong(range[0]);
                    end = Long.parseLong(range[1]);
                    // Example: bytes=0-99 on 1000 bytes gives 100 bytes; bytes=0-1000 is rejected
                    // because end must be below the file length.
                    if (start < 0 || end >= fileLength || start > end) return null;
                }
                ByteRange byteRange = new ByteRange(start, end);
                return byteRange;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /**
         * The suffix checks are case-sensitive, so photo.JPG is sent as application/octet-stream.
         */
        private String getMimeType(String filename) {
            if (filename.endsWith(".pdf")) return "application/pdf";
            if (filename.endsWith(".jpg") || filename.endsWith(".jpeg")) return "image/jpeg";
            if (filename.endsWith(".png")) return "image/png";
            if (filename.endsWith(".txt")) return "text/plain";
            // 默认为二进制流
            return "application/octet-stream";
        }
    }
}

// Stand-in for the video proxy cache's GET request (the cache library is not served): the requested URI (without the
// leading slash), and where a Range header starts (-1 for none).
package proxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GetRequest {
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    private static final Pattern URL = Pattern.compile("GET /(.*) HTTP");

    public final String uri;
    public final long rangeOffset;

    public GetRequest(String request) {
        Matcher range = RANGE.matcher(request);
        rangeOffset = range.find() ? Long.parseLong(range.group(1)) : -1;
        Matcher url = URL.matcher(request);
        if (!url.find()) {
            throw new IllegalArgumentException("Invalid request `" + request + "`: url not found!");
        }
        uri = url.group(1);
    }

    /** Reads the request head, up to its empty line. */
    public static GetRequest read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder head = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            head.append(line).append('\n');
        }
        return new GetRequest(head.toString());
    }

    @Override
    public String toString() {
        return "GetRequest{rangeOffset=" + rangeOffset + ", uri='" + uri + "'}";
    }
}

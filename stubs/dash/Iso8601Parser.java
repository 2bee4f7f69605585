// Stand-in for media3's DashMediaSource.Iso8601Parser (under the code's own names): a server's ISO 8601 time as epoch ms.
package dash;

import android.net.Uri;

import java.io.IOException;

public final class Iso8601Parser implements parsing.Parser {
    @Override
    public Object parseXml(Uri uri, datasource.SourceInputStream stream) throws IOException {
        String line = new java.io.BufferedReader(new java.io.InputStreamReader(stream, java.nio.charset.StandardCharsets.UTF_8)).readLine();
        try {
            return java.time.OffsetDateTime.parse(line.trim()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new mediasource.ParserException("Couldn't parse timestamp: " + line, e, true, 4);
        }
    }
}

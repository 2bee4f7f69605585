// Stand-in for media3's DashMediaSource.XsDateTimeParser (under the code's own names): a server's xs:dateTime as epoch ms.
package parsers;

import android.net.Uri;

import java.io.IOException;

public final class MultiParser implements parsing.Parser {
    public final int kind;

    public MultiParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parseXml(Uri uri, datasource.SourceInputStream stream) throws IOException {
        String line = new java.io.BufferedReader(new java.io.InputStreamReader(stream, java.nio.charset.StandardCharsets.UTF_8)).readLine();
        return util.MediaUtil.parseXsDateTime(line);
    }
}

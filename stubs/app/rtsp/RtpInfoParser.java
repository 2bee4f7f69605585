// Stand-in for media3's RtspTrackTiming parser (under the code's own names): each "url=...;seq=...;rtptime=..." entry of an
// RTP-Info header, as {uri, sequence number, RTP timestamp}.
package app.rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.media.ParsingException;

public final class RtpInfoParser {
    public static final class Timing {
        public final Uri uri;
        public final int sequenceNumber;
        public final long rtpTimestamp;

        public Timing(Uri uri, int sequenceNumber, long rtpTimestamp) {
            this.uri = uri;
            this.sequenceNumber = sequenceNumber;
            this.rtpTimestamp = rtpTimestamp;
        }
    }

    private RtpInfoParser() {
    }

    public static List<Timing> parse(Uri base, String header) throws ParsingException {
        List<Timing> out = new ArrayList<>();
        for (String entry : header.split(",")) {
            Uri uri = null;
            int seq = -1;
            long time = -9223372036854775807L;
            for (String attribute : entry.split(";")) {
                String[] kv = attribute.trim().split("=", 2);
                if (kv.length < 2) continue;
                try {
                    switch (kv[0]) {
                        case "url": uri = kv[1].contains("://") ? Uri.parse(kv[1]) : base.buildUpon().appendEncodedPath(kv[1]).build(); break;
                        case "seq": seq = Integer.parseInt(kv[1]); break;
                        case "rtptime": time = Long.parseLong(kv[1]); break;
                        default: break;
                    }
                } catch (NumberFormatException e) {
                    throw ParsingException.malformed(e, entry);
                }
            }
            if (uri == null || (seq == -1 && time == -9223372036854775807L)) {
                throw ParsingException.malformed(null, entry);
            }
            out.add(new Timing(uri, seq, time));
        }
        return out;
    }
}

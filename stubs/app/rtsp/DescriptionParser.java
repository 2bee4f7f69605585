// Stand-in for media3's SDP parser (under the code's own names): a session description's lines as type and value.
package app.rtsp;

import java.util.ArrayList;
import java.util.List;

import app.media.ParsingException;

/**
 * Keeps each line only as a raw type and value, unlike media3, which builds a session description
 * with its attributes and media sections.
 */
public final class DescriptionParser {
    public static final class Description {
        public final List<String[]> lines;

        Description(List<String[]> lines) {
            this.lines = lines;
        }
    }

    private DescriptionParser() {
    }

    public static Description parse(String body) throws ParsingException {
        List<String[]> lines = new ArrayList<>();
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) continue;
            if (line.length() < 2 || line.charAt(1) != '=') throw ParsingException.malformed(null, "Malformed SDP line: " + line);
            lines.add(new String[] {line.substring(0, 1), line.substring(2)});
        }
        if (lines.isEmpty() || !"v".equals(lines.get(0)[0])) throw ParsingException.malformed(null, "SDP without version");
        return new Description(lines);
    }
}

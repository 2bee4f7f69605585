// Stand-in for Guava's Joiner as media3 joins message lines with it (the joiner's state is not public in Guava).
package app.text;

import java.util.List;

public final class LineJoiner {
    private final String separator;

    public LineJoiner(String separator, int kind) {
        this.separator = separator;
    }

    public String join(List<?> parts) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) out.append(separator);
            out.append(parts.get(i));
        }
        return out.toString();
    }
}

// Stand-in for media3's Util (under the code's own names): the equality and xs:dateTime parsing that its callers use.
package util;

import java.util.Objects;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** An xs:dateTime ("2014-06-19T23:07:42.000Z", offset or Z optional) as epoch ms. */
    public static long parseXsDateTime(String value) throws mediasource.ParserException {
        String text = value.trim();
        try {
            if (text.endsWith("Z") || text.matches(".*[+-]\\d\\d:?\\d\\d$")) {
                return java.time.OffsetDateTime.parse(text.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant().toEpochMilli();
            }
            return java.time.LocalDateTime.parse(text).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        } catch (RuntimeException e) {
            throw new mediasource.ParserException("Invalid date/time format: " + value, e, true, 1);
        }
    }
}

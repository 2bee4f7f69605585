// Stand-in for slf4j's MessageFormatter parameter appending (private in slf4j): a value's text, arrays element by
// element, an array that contains itself as "[...]".
package app.platform;

import java.util.Arrays;
import java.util.Map;

public final class ParameterFormatter {
    private ParameterFormatter() {
    }

    public static void appendParameter(StringBuilder sb, Object value, Map<Object[], Object> seen) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (seen.containsKey(array)) {
                sb.append("[...]");
                return;
            }
            seen.put(array, null);
            sb.append('[');
            for (int i = 0; i < array.length; i++) {
                if (i > 0) sb.append(", ");
                appendParameter(sb, array[i], seen);
            }
            sb.append(']');
            seen.remove(array);
        } else if (value.getClass().isArray()) {
            sb.append(primitiveArrayText(value));
        } else {
            try {
                sb.append(value);
            } catch (Throwable t) {
                // Unlike slf4j, which also reports the failed toString() call to standard error,
                // this stub only appends the marker text.
                sb.append("[FAILED toString()]");
            }
        }
    }

    private static String primitiveArrayText(Object array) {
        if (array instanceof int[]) return Arrays.toString((int[]) array);
        if (array instanceof long[]) return Arrays.toString((long[]) array);
        if (array instanceof byte[]) return Arrays.toString((byte[]) array);
        if (array instanceof short[]) return Arrays.toString((short[]) array);
        if (array instanceof char[]) return Arrays.toString((char[]) array);
        if (array instanceof boolean[]) return Arrays.toString((boolean[]) array);
        if (array instanceof float[]) return Arrays.toString((float[]) array);
        return Arrays.toString((double[]) array);
    }
}

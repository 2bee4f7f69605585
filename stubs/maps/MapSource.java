// Stand-in for maps-utils' map object manager (Play services maps are not served): every object it put on the map.
package maps;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MapSource {
    public final Map<Object, Object> items = new HashMap<>();

    public static void checkItem(Object item) {
        Objects.requireNonNull(item);
    }
}

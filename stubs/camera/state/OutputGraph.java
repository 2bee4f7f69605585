// Stand-in for camera-pipe's output completion (camera-pipe is not served): each stream's output is completed once,
// with its value (null when it is given up).
package camera.state;

import java.util.LinkedHashMap;
import java.util.Map;

public class OutputGraph {
    public final Map<Integer, Object> completed = new LinkedHashMap<>();

    public void complete(int streamId, Object value) {
        if (!completed.containsKey(streamId)) completed.put(streamId, value);
    }
}

// Stand-in for the file_picker plugin's picked file (the plugin is a Flutter plugin, not served): where the copy is,
// its name, source URI, size and, when asked, its bytes.
package filepicker;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class FileInfo {
    public final String path;
    public final String name;
    public final Uri uri;
    public final long size;
    public final byte[] bytes;

    public FileInfo(String path, String name, Uri uri, long size, byte[] bytes) {
        this.path = path;
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.bytes = bytes;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        map.put("name", name);
        map.put("size", size);
        map.put("bytes", bytes);
        map.put("identifier", uri == null ? null : uri.toString());
        return map;
    }

    @Override
    public String toString() {
        return "FileInfo(" + name + ", " + path + ", " + size + ")";
    }
}

// Stand-in for media3's MediaLibraryInfo (media3 is not served): the registered library modules, read under the class lock.
package config;

import java.util.LinkedHashMap;

public final class ServerConfig {
    public static final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

    private ServerConfig() {
    }
}

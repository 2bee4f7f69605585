// Stand-in for media3's MediaLibraryInfo (under the code's own names): the registered library modules, read under the class lock.
package config;

import java.util.LinkedHashMap;

public final class ServerConfig {
    public static final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

    private ServerConfig() {
    }
}

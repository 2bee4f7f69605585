// Stand-in for slf4j's Logger as the app's video cache calls it (R8 kept only these members).
package logapi;

import java.util.Date;

public interface Logger {
    void debug(String message);

    void error(String message);

    void error(String message, Throwable throwable);

    void info(String message);

    void warn(String message);

    void warnLastModifiedUnset(Date date, Object file);

    void warnSocketCloseFailed(Object socket);
}

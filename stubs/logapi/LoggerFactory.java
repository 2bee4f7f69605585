// Stand-in for slf4j's ILoggerFactory: a logger by name.
package logapi;

public interface LoggerFactory {
    Logger getLogger(String name);
}

// Stand-in for slf4j's MarkerIgnoringBase: the base the Android logger adapter extends.
package logcore;

public abstract class LoggerBase extends logbase.NamedLogger {
}

// Stand-in for slf4j's NamedLoggerBase: a logger that carries its name.
package logbase;

public abstract class NamedLogger implements logapi.Logger {
    public String name;
}

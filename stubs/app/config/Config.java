// Stand-in for the configuration an event source is wrapped with (its library is not known here).
package app.config;

public final class Config {
}

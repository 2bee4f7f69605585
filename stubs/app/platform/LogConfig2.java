// Stand-in for the options of ML Kit's event logger (not served).
package app.platform;

public final class LogConfig2 {
}

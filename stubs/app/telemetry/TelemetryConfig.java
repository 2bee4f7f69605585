// Stand-in for the options of ML Kit's telemetry logger (not served).
package app.telemetry;

public final class TelemetryConfig {
}

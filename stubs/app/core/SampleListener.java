// Stand-in for ML Kit's stats metric (not served): the key a sample is recorded under within an event type.
package app.core;

public interface SampleListener {
}

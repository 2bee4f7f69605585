package clock;

/** Stand-in for media3's Clock: the current time. */
public interface TimeSource {
    long getTime();
}

/*
 * Offers one shared instance that owns a DelegatingHolder built with 0, plus a fixed version
 * string and the holder's class name set in the static block.
 */
package app.media2;

public final class LoggerInfo {
    public static final LoggerInfo INSTANCE = new LoggerInfo();
    public static final String VERSION;
    public static final String HOLDER_CLASS_NAME;
    public final DelegatingHolder holder = new DelegatingHolder(0);

    static {
        VERSION = "1.6.99";
        HOLDER_CLASS_NAME = DelegatingHolder.class.getName();
    }
}

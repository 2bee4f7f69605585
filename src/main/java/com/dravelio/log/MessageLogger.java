/*
 * Logging contract with debug, info, warn, error and verbose levels, each offered both as a
 * one-string call and as a message-plus-tag call.
 */
package com.dravelio.log;

public interface MessageLogger {
    void logDebug(String tag);

    void logDebug(String message, String TAG);

    void logInfo(String tag);

    void logInfo(String message, String TAG);

    void logWarn(String tag);

    void logWarn(String message, String TAG);

    void logError(String tag);

    void logError(String message, String TAG);

    void logVerbose(String tag);

    void logVerbose(String message, String TAG);
}

/*
 * Static logging front end. Every method first drops the message if isPrint is false or the object
 * is null. Otherwise it sends object.toString() to the installed MessageLogger, or, when none is
 * set, to android.util.Log under either DEFAULT_TAG or the tag passed in. Each method calls its
 * own logger method and Log fallback, so check the target before moving calls between methods.
 */
package com.dravelio.glasses.util;

import android.util.Log;

import com.dravelio.log.MessageLogger;

public final class BleLog {
    private static final String DEFAULT_TAG = "GlassesSdk";
    /**
     * Public, mutable and false by default, so nothing is logged until some caller sets it to
     * true.
     */
    public static boolean isPrint = false;
    /**
     * Shared by all methods. Passing null to setLogger sends output back to android.util.Log.
     */
    private static MessageLogger logger;

    private BleLog() {
    }

    public static void d(Object object) {
        if (!isPrint || object == null) {
            return;
        }
        // Reading the field once into a local means the null check and the call use the same
        // reference, even if setLogger runs on another thread between them.
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logError(object.toString());
        } else {
            Log.d(DEFAULT_TAG, object.toString());
        }
    }

    public static void e(Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logInfo(object.toString());
        } else {
            Log.e(DEFAULT_TAG, object.toString());
        }
    }

    public static void i(Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logDebug(object.toString());
        } else {
            Log.i(DEFAULT_TAG, object.toString());
        }
    }

    public static void setLogger(MessageLogger mLogger) {
        logger = mLogger;
    }

    public static void v(Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logWarn(object.toString());
        } else {
            Log.i(DEFAULT_TAG, object.toString());
        }
    }

    public static void w(Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logVerbose(object.toString());
        } else {
            Log.d(DEFAULT_TAG, object.toString());
        }
    }

    /**
     * The tagged overloads pass their tag both to the logger and to the Log fallback, in place of
     * DEFAULT_TAG.
     */
    public static void d(String tag, Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logVerbose(tag, object.toString());
        } else {
            Log.d(tag, object.toString());
        }
    }

    public static void e(String tag, Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logInfo(tag, object.toString());
        } else {
            Log.e(tag, object.toString());
        }
    }

    public static void i(String tag, Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logDebug(tag, object.toString());
        } else {
            Log.i(tag, object.toString());
        }
    }

    public static void v(String tag, Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logWarn(tag, object.toString());
        } else {
            Log.i(tag, object.toString());
        }
    }

    public static void w(String tag, Object object) {
        if (!isPrint || object == null) {
            return;
        }
        MessageLogger messageLogger = logger;
        if (messageLogger != null) {
            messageLogger.logError(tag, object.toString());
        } else {
            Log.d(tag, object.toString());
        }
    }
}

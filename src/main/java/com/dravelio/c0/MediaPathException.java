/*
 * Checked exception for media path failures, with an optional underlying cause.
 */
package com.dravelio.c0;

public class MediaPathException extends Exception {
    public MediaPathException(String message) {
        super(message);
    }

    public MediaPathException(String message, Throwable cause) {
        super(message, cause);
    }
}

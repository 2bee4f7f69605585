/*
 * An IOException carrying a message, told apart from others by its type.
 */
package app.dispatch;

import java.io.IOException;

public final class RouteException extends IOException {
    public RouteException(String message) {
        super(message);
    }
}

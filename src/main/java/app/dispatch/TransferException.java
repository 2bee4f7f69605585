/*
 * An IOException with no message, told apart from others by its type alone.
 */
package app.dispatch;

import java.io.IOException;

public final class TransferException extends IOException {
    public TransferException() {
    }
}

/*
 * Callbacks through which a Wi-Fi connection reports success or failure.
 */
package com.dravelio.wifi;

public interface ConnectionListener {
    void onConnected();

    void onFailed();
}

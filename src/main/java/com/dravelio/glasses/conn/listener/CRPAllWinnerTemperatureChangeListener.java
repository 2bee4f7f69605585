/*
 * Receives a temperature as an integer through onTemperatureChange.
 */
package com.dravelio.glasses.conn.listener;

public interface CRPAllWinnerTemperatureChangeListener {
    void onTemperatureChange(int temp);
}

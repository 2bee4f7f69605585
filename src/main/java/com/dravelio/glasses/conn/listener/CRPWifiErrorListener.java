package com.dravelio.glasses.conn.listener;

public interface CRPWifiErrorListener {
}

package com.dravelio.glasses.conn.callback;

public interface CRPCommandCallback {
    void onFailure(int value);

    void onSuccess();
}

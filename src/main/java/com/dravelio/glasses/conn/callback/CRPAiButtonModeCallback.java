package com.dravelio.glasses.conn.callback;

/**
 * @description CRP AI 按键 模式回调
 */

public interface CRPAiButtonModeCallback {
    void onAiButtonMode(int mode);

    /**
     * Does nothing by default, so overriding it is optional.
     */
    default void onUnsupported() {
    }
}

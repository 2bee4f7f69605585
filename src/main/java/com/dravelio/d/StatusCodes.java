package com.dravelio.d;

/**
 * Shared status codes for command callbacks.
 */
public interface StatusCodes {
    /** 操作成功 */
    int STATUS_OK = 0;
    /** 设备忙 */
    int STATUS_BUSY = 3;
    /** 当前命令/格式不支持 */
    int STATUS_UNSUPPORTED = 8;
    /** 文件或资源不存在 */
    int STATUS_NOT_FOUND = 9;
    /** 通用错误 */
    int STATUS_ERROR = -1;
    /** 超时 */
    int STATUS_TIMEOUT = -2;
}

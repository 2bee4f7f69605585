package com.dravelio.glasses.conn.callback;

import java.util.List;

/**
 * @description 文件下载回调
 */

public interface CRPFileDownloadCallback {
    /**
     * 无网络
     */
    int CODE_NOT_NETWORK = 1;
    /**
     * 连接失败
     */
    int CODE_HTTP_FAIL = 2;
    /**
     * 响应失败
     */
    int CODE_RESPONSE_FAIL = 3;
    /**
     * 响应数据错误
     */
    int CODE_RESPONSE_DATA_FAIL = 4;
    /**
     * url 为空
     */
    int CODE_URL_NULL = 5;

    /**
     * 存储空间不足
     */
    int CODE_STORAGE_TOO_LOW = 6;

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 全部下载完成
     */
    void onSuccess();

    /**
     * 单个文件下载完成
     *
     * @param fileName 文件名
     */
    void onFileDownloaded(String fileName);

    /**
     * 一组文件全部下载完成
     *
     * @param messageId 消息 id
     * @param fileList  文件列表
     */
    void onAllFilesDownloaded(String messageId, List<String> fileList);

    /**
     * 下载中进度
     *
     * @param progress 进度
     * @param complete 已完成字节
     * @param total    总字节
     */
    void onProgress(int progress, int complete, int total);

    /**
     * 下载速度
     *
     * @param speed 速度
     */
    void onDownloadSpeed(int speed);

    /**
     * 下载出错
     *
     * @param error 错误码，见 CODE_*
     */
    void onFail(int error);


}

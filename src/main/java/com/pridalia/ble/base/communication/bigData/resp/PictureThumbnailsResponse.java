/*
 * Keeps one packet of picture data as received, for a caller to read back through getSubData.
 */
package com.pridalia.ble.base.communication.bigData.resp;

/**
 * 拍照缩略图和原图的回复
 */
public class PictureThumbnailsResponse extends BaseResponse {
    private byte[] subData;

    /**
     * 图片分包的缩略图和原图数据
     */
    @Override
    public boolean acceptData(byte[] subData) {
        this.subData = subData;
        // Returns false after storing the packet, and each call replaces the previous one.
        return false;
    }

    public byte[] getSubData() {
        return subData;
    }
}

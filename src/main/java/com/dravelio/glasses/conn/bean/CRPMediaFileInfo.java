/*
 * Copies the photo, video and audio counts out of a FileCount message at construction and exposes
 * them as plain ints.
 */
package com.dravelio.glasses.conn.bean;

import com.dravelio.glasses.conn.protos.FileCount;

public class CRPMediaFileInfo {

    private int photoCount;
    private int videoCount;
    private int audioCount;

    /**
     * fileCount must be non-null. Its picture count becomes photoCount. There are no setters, so
     * the counts are fixed once the object is built.
     */
    public CRPMediaFileInfo(FileCount fileCount) {
        photoCount = fileCount.getPictureCount();
        videoCount = fileCount.getVideoCount();
        audioCount = fileCount.getAudioCount();
    }

    public int getAudioCount() {
        return audioCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    @Override
    public String toString() {
        return "CRPMediaFileInfo{" +
                "photoCount=" + photoCount +
                ", videoCount=" + videoCount +
                ", audioCount=" + audioCount +
                '}';
    }
}

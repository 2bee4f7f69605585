// Stand-in for the pridalia Wi-Fi SDK's downloaded album file (the SDK is not served): where it landed, its name and
// the time it was taken.
package com.pridalia.wifi.bean;

public final class GlassAlbumEntity {
    private final String filePath;
    private final String fileName;
    private final long timestamp;

    public GlassAlbumEntity(String filePath, String fileName, long timestamp) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.timestamp = timestamp;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

// Stand-in for the pridalia Wi-Fi SDK's file download entry: the glasses' file being fetched.
package com.pridalia.wifi.bean;

public final class PictureDownloadBean {
    private final String fileName;

    public PictureDownloadBean(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}

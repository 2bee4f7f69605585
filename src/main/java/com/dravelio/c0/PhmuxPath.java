/*
 * Immutable pair of a phmux folder name and a file name, as returned by PhmuxPaths.parseFile.
 */
package com.dravelio.c0;

public class PhmuxPath {
    private final String folderName;
    private final String fileName;

    public PhmuxPath(String folderName, String fileName) {
        this.folderName = folderName;
        this.fileName = fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Exact, case-sensitive match against the constant, so a null fileName gives false.
     */
    public boolean isMsgList() {
        return MediaConstants.MSG_LIST_FILE_NAME.equals(fileName);
    }

    public boolean isPhoto() {
        return MediaConstants.PHOTO_FILE_NAME.equals(fileName);
    }
}

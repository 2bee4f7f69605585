/*
 * Writes a photo to a new JPEG file named with the current time in the AI photo directory. The
 * caller gets an instance from create(), calls write() once per chunk in order, and then calls
 * finish() to close the stream and receive the File.
 */
package com.dravelio.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class PhotoFileWriter {

    public static final String FILE_NAME_FORMAT = "ai_photo_%s.jpg";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private File file;
    private FileOutputStream stream = null;

    public static PhotoFileWriter create() {
        String dir = StoragePaths.getAiPhotoDir();
        // The name is built with TIME_FORMAT, whose resolution is one second. A file that already
        // has this name, for example from an earlier create in the same second, is deleted before
        // it is reopened.
        String fileName = "ai_photo_" + DateUtils.formatDate(new Date(), TIME_FORMAT) + ".jpg";
        File file = new File(dir, fileName);
        if (!file.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        return new PhotoFileWriter(file);
    }

    /**
     * If the file cannot be opened, stream stays null, so every write returns false and finish
     * returns the file without closing anything.
     */
    private PhotoFileWriter(File file) {
        try {
            this.file = file;
            stream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public File finish() {
        if (stream != null) {
            try {
                stream.close();
                // Nulling stream makes later writes return false and lets finish be called again
                // without a second close.
                stream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public  boolean write(byte[] byteArray) {
        if (stream == null) {
            return false;
        }
        try {
            stream.write(byteArray);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Extracts the file entries of a zip archive into a folder beside it and returns that folder.
 * Parent folders are created as needed, directory entries are skipped, and each file entry is
 * streamed to disk through copyStreamToFile. An entry that resolves outside the output folder
 * stops extraction with null; the ZipFile is closed in finally on every path.
 */
package com.dravelio.util;

import com.dravelio.glasses.util.BleLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Extracts beside the archive into a folder named after it without the last extension, e.g.
     * "res.zip" to "res". A name without a dot throws. A missing archive, or one that fails to
     * extract, gives null.
     */
    public static File unzip(File zip) {
        if (!zip.exists()) {
            return null;
        }
        String fileName = zip.getName();
        //去掉 .zip 后缀
        fileName = fileName.substring(0, fileName.lastIndexOf('.'));

        ZipFile zipFile = null;
        // The output folder is created before extraction starts and is left in place if extraction
        // later fails.
        File out = new File(zip.getParentFile().getPath(), fileName);
        if (!out.exists()) {
            out.mkdirs();
        }
        try {
            zipFile = new ZipFile(zip);
            Enumeration<?> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // Each entry gets its own stream, which is closed either by the directory branch
                // or by copyStreamToFile.
                InputStream in = zipFile.getInputStream(entry);
                File file = new File(out, zipEntryName);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // file.isDirectory also catches a path that already exists as a folder on disk.
                if (entry.isDirectory() || file.isDirectory()) {
                    in.close();
                    continue;
                }
                // 条目必须位于解压目录之内
                if (!file.getCanonicalPath().startsWith(out.getCanonicalPath() + File.separator)) {
                    BleLog.e("unzip SecurityException");
                    return null;
                }

                // An existing file at this path is overwritten.
                copyStreamToFile(in, file);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }

        return out;
    }

    /**
     * Overwrites an existing destination and closes both streams after the copy.
     */
    private static void copyStreamToFile(InputStream source, File destination) throws IOException {
        FileOutputStream fos = new FileOutputStream(destination);
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        try {
            while ((length = source.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } finally {
            // The nested finally closes fos even when closing the source throws.
            try {
                source.close();
            } finally {
                fos.close();
            }
        }
    }

    private ZipUtils() {

    }

}

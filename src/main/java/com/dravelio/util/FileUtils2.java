/*
 * File helpers that copy a raw resource to a path, read or overwrite whole files, empty a
 * directory tree and move a file. A recursive search picks files through HexDigestUtils.isMd5Match
 * instead of by name. Most I/O errors are printed and turned into a null return instead of being
 * thrown. findFile hands its fileName argument and each candidate file to matchesFile, and returns
 * the first file that passes.
 */
package com.dravelio.util;

import android.content.Context;
import android.text.TextUtils;

import com.dravelio.glasses.util.BleLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2 {

    /**
     * Private constructor: only the static methods are meant to be used.
     */
    private FileUtils2() {
    }

    public static String copyRawResource(Context context, int resId, String outputPath) {
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            is = context.getResources().openRawResource(resId);
            fos = new FileOutputStream(new File(outputPath));
            byte[] buffer = new byte[4096];
            int len;

            // Copies in 4 KB chunks. If an IOException occurs midway, the partly written file
            // stays on disk and null is returned.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outputPath;
    }

    private static void deleteFile(File file) {
        try {
            // File.delete signals failure by returning false, which is not checked; the catch only
            // sees runtime errors such as SecurityException.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static File findFile(File parent, String fileName) {
        if (parent != null && parent.exists() && !TextUtils.isEmpty(fileName)) {
            // When parent is itself a file, only that file is tested.
            if (parent.isFile()) {
                return matchesFile(fileName, parent);
            }
            File[] listFiles = parent.listFiles();
            // listFiles returns null on an I/O error, which ends the search with null.
            if (listFiles == null) {
                return null;
            }
            for (File child : listFiles) {
                File found;
                if (!child.isDirectory()) {
                    found = matchesFile(fileName, child);
                } else {
                    // Depth-first: a subdirectory is fully searched before its later siblings, so
                    // the result depends on listFiles order.
                    found = findFile(child, fileName);
                }
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File matchesFile(String str, File file) {
        return HexDigestUtils.isMd5Match(str, file) ? file : null;
    }

    public static byte[] readFileBytes(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // If opening fails, null is returned. If reading fails after this allocation, the
            // buffer is still returned with its unread bytes left zero.
            buffer = new byte[fis.available()];
            fis.read(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * Overwrites the file. Returns null for null bytes or when writing throws IOException;
     * otherwise the absolute path is returned.
     */
    public static String writeBytesToFile(byte[] bytes, File file) {
        if (bytes == null) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            // The close in finally runs again after this one; a second close on FileOutputStream
            // has no effect.
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Removes everything inside the directory but keeps the directory itself. Subdirectories are
     * emptied before deletion because File.delete fails on a non-empty directory.
     */
    public static void clearDirectory(File file) {
        if (file != null && file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            for (File f : listFiles) {
                if (f.isDirectory()) {
                    clearDirectory(f);
                    deleteFile(f);
                } else {
                    deleteFile(f);
                }
            }
        }
    }

    /**
     * Does nothing when from does not exist. Missing parent directories of the target are created
     * first. If renameTo fails, the failure is only logged and the source stays where it was.
     */
    public static void moveFile(File from, File to) {
        if (from.exists()) {
            File parentFile = to.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            boolean success = from.renameTo(to);
            if (!success) {
                BleLog.e("Atomic move failed: " + from + " -> " + to);
            }
        }
    }
}

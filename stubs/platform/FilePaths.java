// Stand-in for the file_picker plugin's file utilities (a Flutter plugin, not served): compressing a picked image,
// copying a picked document into the cache as a FileInfo, a document's display name, and a storage volume's path.
package platform;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import filepicker.FileInfo;

public final class FilePaths {
    private FilePaths() {
    }

    public static Uri compressImage(Uri uri, int quality, Context context) {
        if (uri == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return uri;
            File out = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }
            return Uri.fromFile(out);
        } catch (Exception e) {
            return uri;
        }
    }

    public static String fileName(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath()).getName();
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return uri.getLastPathSegment();
    }

    public static FileInfo fileInfo(Context context, Uri uri, boolean withData) {
        if (uri == null) return null;
        String name = fileName(context, uri);
        if (name == null) name = "file_" + System.currentTimeMillis();
        File dir = new File(context.getCacheDir(), "file_picker");
        dir.mkdirs();
        File copy = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            Files.copy(in, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            byte[] bytes = withData ? Files.readAllBytes(copy.toPath()) : null;
            return new FileInfo(copy.getAbsolutePath(), name, uri, copy.length(), bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /** The volume's directory: getDirectory() from API 30, its hidden getPath() before. */
    public static String volumePath(Class<?> volumeClass, Object volume) {
        try {
            Object dir = volumeClass.getMethod("getDirectory").invoke(volume);
            if (dir instanceof File) return ((File) dir).getPath();
        } catch (Exception ignored) {
        }
        try {
            return (String) volumeClass.getMethod("getPath").invoke(volume);
        } catch (Exception e) {
            return null;
        }
    }
}

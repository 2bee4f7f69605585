/*
 * Thin static helpers over platform APIs with no shared state: they register back-invocation
 * callbacks at two priorities, build resolve flags, configure an ImageReader builder, and read
 * typed extras from Intents and Bundles under fixed string keys. Each method is a single call, so
 * a reader only finds data when the writer used the same key and class.
 */
package app.camera2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ImageReader;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem;
import com.volcengine.talnenor.album.data.TalneNorAlbumConfig;
import com.volcengine.effectone.editorui.external.data.EOExportConfig;
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BluetoothProfileManager {
    public static void registerDefaultBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    /**
     * This is a plain cast: null passes through unchanged, and any other object that is not a
     * callback throws ClassCastException.
     */
    public static OnBackInvokedCallback castToBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static PackageManager.ResolveInfoFlags createDefaultOnlyResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    /**
     * Limits the reader to at most 7 images acquired at the same time.
     */
    public static void setMaxImageCount(ImageReader.Builder builder) {
        builder.setMaxImages(7);
    }

    public static void setPrivateImageFormat(ImageReader.Builder builder) {
        builder.setImageFormat(34);
    }

    /**
     * Higher-priority callbacks are invoked first, so a callback registered here at 1000000 runs
     * ahead of one registered by registerDefaultBackCallback at 0.
     */
    public static void registerBackCallbackWithPriority(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    /**
     * Both list readers use the class-checked overload and return a raw ArrayList, and they differ
     * only in the extra key.
     */
    public static ArrayList getMediaSelection(Intent intent) {
        return intent.getParcelableArrayListExtra("KEY_MEDIA_SELECT", IMaterialItem.class);
    }

    public static ArrayList getSelectedMediaList(Intent intent) {
        return intent.getParcelableArrayListExtra("album_page_selected_media_list", IMaterialItem.class);
    }

    public static Serializable getRenderModel(Bundle bundle) {
        return bundle.getSerializable("KEY_MODEL", TextStickerRenderModel.class);
    }

    public static Object getExportConfig(Bundle bundle) {
        return bundle.getParcelable("extra_draft_data", EOExportConfig.class);
    }

    public static Object getTalneNorAlbumConfig(Bundle bundle) {
        return bundle.getParcelable("arg_talnenor_album_config", TalneNorAlbumConfig.class);
    }
}

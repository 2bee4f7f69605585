// Stand-in for the media library's sticker-request callback type (its members are not used by the recorder).
package com.ss.android.medialib.presenter;

public interface IStickerRequestCallback {
}

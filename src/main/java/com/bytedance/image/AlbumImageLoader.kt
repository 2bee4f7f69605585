/*
 * Holds one replaceable, process-wide image loader, initially a no-op implementation.
 */
package com.bytedance.image

object AlbumImageLoader {
    var iAlbumImageLoader: IAlbumImageLoader = EmptyImageLoader()
}

/*
 * Shared string constant naming the album page's selected media list.
 */
package com.volcengine.ck.album.base

object AlbumConstant {
    const val SELECTED_MEDIA_LIST = "album_page_selected_media_list"

}

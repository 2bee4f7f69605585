/*
 * The two kinds of media the editor's API tells apart: video and image.
 */
package com.volcengine.easyeditor.api

enum class MediaType {
    VIDEO,
    IMAGE,
}

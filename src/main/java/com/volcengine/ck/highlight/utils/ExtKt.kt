/*
 * Classifies a recognized media item by its numeric type: 1 counts as image, 2 as video.
 */
package com.volcengine.ck.highlight.utils

import com.volcengine.ck.highlight.data.EORecognizeMedia

public fun EORecognizeMedia.isImage(): Boolean {
    return this.type == 1
}

public fun EORecognizeMedia.isVideo(): Boolean {
    return this.type == 2
}

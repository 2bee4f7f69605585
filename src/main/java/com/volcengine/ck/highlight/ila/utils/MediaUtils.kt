/*
 * Converts between the app's highlight data and the SDK's native types: recognized tags become
 * HLCategory values and recognized media become SDK Assets.
 */
package com.volcengine.ck.highlight.ila.utils

import com.bytedance.ilasdk.jni.AERotateMode
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.Tag
import com.volcengine.ck.highlight.data.EORecognizeMedia
import com.volcengine.ck.highlight.data.HLCategory
import com.volcengine.ck.highlight.utils.isVideo
import java.util.Objects

/**
 * Throws NullPointerException when the tag id or name is null instead of building a category with
 * missing fields.
 */
fun Tag.toHLCategory(): HLCategory {
    return HLCategory(
        Objects.requireNonNull(tag_id_),
        Objects.requireNonNull(tag_name_),
        tag_prob_
    )
}

fun EORecognizeMedia.toILAAsset() = Asset().apply {
    this.asset_id_ = this@toILAAsset.id
    this.width_ = this@toILAAsset.width
    this.height_ = this@toILAAsset.height
    this.media_type_ =
        if (this@toILAAsset.isVideo()) AssetMediaType.kAssetTypeVideo else AssetMediaType.kAssetTypeImage
    // Images get -1 as duration; location is always zero and rotation always none, whatever the
    // media holds.
    this.duration_ms_ = if (this@toILAAsset.isVideo()) duration else -1
    this.latitude_ = 0.0
    this.longitude_ = 0.0
    this.create_time_ms_ = date.toLong()
    this.source_ = path
    this.rotate_mode_ = AERotateMode.ROTATE_CW_0
}

/*
 * Holds the settings for an album media selection: selection mode, image, video and GIF filters,
 * count and duration limits, docker switches, the confirm label, the finish handler class and the
 * ratio settings. It can be written to and restored from an Android Parcel. writeToParcel writes
 * the fields in constructor order, and Creator.createFromParcel reads them back by position in
 * that same order. Adding, removing or reordering a field means changing both sides together.
 */
package com.volcengine.ck.album.base

import android.os.Parcel
import android.os.Parcelable
import com.volcengine.ck.album.api.IAlbumFinish
import com.volcengine.ck.smart.AlbumExtraConfig

/**
 * Every property is a mutable var with a default, so callers can use named arguments and adjust
 * values later; minDuration 0 with maxDuration Long.MAX_VALUE leaves video duration unbounded.
 */
data class AlbumConfig(
    var hintText: String = "",
    /**
     * 是否单选
     */
    var singleSelect: Boolean = false,

    /**
     * 单选下是直接确认
     */
    var confirmDirectly: Boolean = false,

    var canRepeat: Boolean = true,

    /**
     * 是否显示gif
     */
    var showGif: Boolean = true,

    /**
     * 是否支持全部
     */
    var allEnable: Boolean = false,

    /**
     * 是否支持图片
     */
    var imageEnable: Boolean = true,

    /**
     * 是否支持视频
     */
    var videoEnable: Boolean = true,

    /**
     * 最大支持选择的素材数目
     */
    var maxSelectCount: Int = 35,

    /**
     * 至少要选择的素材数目
     */
    var minSelectCount: Int = 1,

    /**
     * 选择的视频的最短时长
     */
    var minDuration: Long = 0,

    /**
     * 选择的视频的最大时长
     */
    var maxDuration: Long = Long.MAX_VALUE,

    /**
     * 全局开关是否开启docker功能
     */
    var enableDocker: Boolean = true,

    /**
     * 标记确认按钮的文案
     */
    var confirmTextResId: Int = 0,

    /**
     * 是否支持选中状态下，加入docker
     */
    var enableAddToDocker: Boolean = true,

    var albumExtraConfig: AlbumExtraConfig? = null,

    /**
     * GIF 的最大宽高
     */
    var maxGifWH: Int = 1920,
    // GIF 的最大文件大小
    var maxGifFileSize: Long = 150 * 1024 * 1024,
    // 选择结束的实现类
    var finishClazz: Class<out IAlbumFinish> = DefaultFinishImpl::class.java,

    // 比例配置
    var ratioConfig: RatioConfig = RatioConfig(),

) : Parcelable {

    /**
     * Booleans are stored as ints, 1 for true and 0 for false, and read back with != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hintText)
        parcel.writeInt(if (singleSelect) 1 else 0)
        parcel.writeInt(if (confirmDirectly) 1 else 0)
        parcel.writeInt(if (canRepeat) 1 else 0)
        parcel.writeInt(if (showGif) 1 else 0)
        parcel.writeInt(if (allEnable) 1 else 0)
        parcel.writeInt(if (imageEnable) 1 else 0)
        parcel.writeInt(if (videoEnable) 1 else 0)
        parcel.writeInt(maxSelectCount)
        parcel.writeInt(minSelectCount)
        parcel.writeLong(minDuration)
        parcel.writeLong(maxDuration)
        parcel.writeInt(if (enableDocker) 1 else 0)
        parcel.writeInt(confirmTextResId)
        parcel.writeInt(if (enableAddToDocker) 1 else 0)
        // The nullable extra config gets a presence flag first: 0 means null and nothing follows,
        // 1 means its own fields follow, and the reader checks the same flag.
        if (albumExtraConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            albumExtraConfig?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(maxGifWH)
        parcel.writeLong(maxGifFileSize)
        // The Class object is written through Java serialization and cast back unchecked on read.
        parcel.writeSerializable(finishClazz)
        // RatioConfig is non-null, so it needs no flag and its fields come last, matching the
        // final constructor argument.
        ratioConfig.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlbumConfig> {
        override fun createFromParcel(parcel: Parcel): AlbumConfig {
            // Arguments are positional, so one misaligned read shifts every later value;
            // readString() is forced non-null because hintText is always written.
            return AlbumConfig(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) { null } else { AlbumExtraConfig.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readLong(),
                parcel.readSerializable() as Class<out IAlbumFinish>,
                RatioConfig.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<AlbumConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumConfig> = Creator()
    }
}

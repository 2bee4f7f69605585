package com.volcengine.effectone.music.base

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.music.data.DownloadStatus
import com.volcengine.effectone.music.data.EOBaseMusicResultItem
import com.volcengine.effectone.music.player.EOBaseMusicPlayer
import com.volcengine.effectone.widget.DownloadView

/**
 * Base ViewHolder for EffectOne music list items.
 */
open class EOBaseMusicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val songItemLayoutView: ConstraintLayout =
        itemView.findViewById(R.id.eo_base_music_item_layout)

    private val songItemImageView: ShapeableImageView =
        itemView.findViewById(R.id.eo_img_music_cover)

    /**
     * May be null when the layout has no stroke view, so every use goes through a safe call.
     */
    private val songSelectedView: ImageView? =
        itemView.findViewById(R.id.eo_base_music_item_stroke_view)

    private val songPlayerView: ImageView =
        itemView.findViewById(R.id.eo_img_music_play)

    private val songTitleTextView: TextView =
        itemView.findViewById(R.id.eo_txt_music_name)

    private val songAuthorTextView: TextView =
        itemView.findViewById(R.id.eo_txt_music_singer)

    private val songDurationTextView: TextView =
        itemView.findViewById(R.id.eo_txt_music_duration)

    private val songDownloadingView: DownloadView =
        itemView.findViewById(R.id.eo_download_view)

    private val songPlayAnimation: ImageView =
        itemView.findViewById(R.id.eo_img_music_play_animation)

    /**
     * Button for using the music; null when the layout has none.
     */
    val songUseBtn: Button? = itemView.findViewById(R.id.eo_btn_use)

    private fun changeItemViewSelectBg(isSelect: Boolean) {
        songItemLayoutView.isSelected = isSelect
    }

    private fun changeSongImageStatus(isSelect: Boolean) {
        if (isSelect) {
            songSelectedView?.show()
        } else {
            songSelectedView?.hide()
        }
    }

    private fun changeSongTitleStatus(isSelect: Boolean) {
        songTitleTextView.isSelected = isSelect
    }

    /**
     * @param text music author
     * @param maxLen Define the maximum length, non-ASCII characters are counted as two characters.
     */
    private fun handleText(text: String, maxLen: Int): String {
        val start = 0
        var footerLine = 0
        if (!TextUtils.isEmpty(text)) {
            var cnt = 0
            // Builds a width count: each char below 0x80 adds one and any other UTF-16 char adds
            // two.
            for (i in text.indices) {
                cnt = if (text[i].code < 0x80) {
                    (cnt + 1)
                } else {
                    (cnt + 2)
                }
                // The count only rises, so this matches at most once. It matches where the budget
                // is used up exactly, or where a two-unit char pushes it one past. substring then
                // excludes the char at footerLine. Example: "abcdef" with maxLen 4 reaches cnt 4
                // at index 3, the total is 6, and the result is "abc...".
                if (cnt == maxLen || (text[i].code >= 0x80 && (cnt == (maxLen + 1)))) {
                    footerLine = i
                }
            }
            // Text within the budget is returned unchanged, and so is empty text.
            if (cnt > maxLen) {
                return text.substring(start, footerLine) + "..."
            }
        }
        return text
    }

    fun changeDownloadStatus(
        musicItem: EOBaseMusicResultItem,
        customRes: Int? = null
    ) {
        // Any status other than DOWNLOADING and DOWNLOADED is shown as REMOTE. customRes is passed
        // unchanged to DownloadView in every branch.
        when (musicItem.downloadStatus) {
            DownloadStatus.DOWNLOADING -> {
                songDownloadingView.show()
                songDownloadingView.setState(
                    DownloadView.DownloadState.DOWNLOADING,
                    customRes
                )
            }
            DownloadStatus.DOWNLOADED -> {
                // The indicator is removed from the layout but still receives the DOWNLOADED
                // state.
                songDownloadingView.gone()
                songDownloadingView.setState(
                    DownloadView.DownloadState.DOWNLOADED,
                    customRes
                )
            }
            else -> {
                songDownloadingView.show()
                songDownloadingView.setState(
                    DownloadView.DownloadState.REMOTE,
                    customRes
                )
            }
        }
    }

    /**
     * Selection shows or hides the stroke view and sets the isSelected flag on both the row layout
     * and the title.
     */
    fun changeSelectStatus(isSelect: Boolean) {
        changeSongImageStatus(isSelect)
        changeSongTitleStatus(isSelect)
        changeItemViewSelectBg(isSelect)
    }

    /**
     * Does nothing when the layout has no use button.
     */
    fun changeSongUseBtnImageStatus(isSelect: Boolean) {
        // setVisible(false) uses GONE, so a hidden use button takes no space.
        songUseBtn ?: return
        songUseBtn.setVisible(isSelect)
    }

    /**
     * These extensions are members, so they can be called only where this holder is in scope, such
     * as this class and its subclasses.
     */
    fun View.getVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike gone().
     */
    fun View.hide() {
        visibility = View.INVISIBLE
    }

    fun setImageCover(musicItem: EOBaseMusicResultItem) {
        // Throws a NullPointerException when resourceItem is null, whereas setMusicTitle falls
        // back to an empty string.
        EffectOneSdk.imageLoader.loadImageView(songItemImageView, musicItem.resourceItem!!)
    }

    fun setMusicAuthor(musicItem: EOBaseMusicResultItem) {
        // The unknown-author fallback string is also passed through handleText.
        val author = musicItem.params?.author
            ?: itemView.context.getString(R.string.eo_base_music_author_unknown)
        // Limit the length of the author to 20 full-width characters
        songAuthorTextView.text = handleText(author, 40)
    }

    fun setMusicDuration(musicItem: EOBaseMusicResultItem) {
        // Falls back to "00:00" when params or its duration is null.
        songDurationTextView.text = musicItem.params?.duration ?: "00:00"
    }

    fun setMusicTitle(musicItem: EOBaseMusicResultItem) {
        songTitleTextView.text = musicItem.resourceItem?.title ?: ""
    }

    fun View.setVisible(value: Boolean) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun showImagerCover(isShow: Boolean) {
        if (isShow) {
            songItemImageView.show()
        } else {
            songItemImageView.hide()
        }
    }

    /**
     * Removes the download indicator from the layout and shows the play icon.
     */
    fun showLocalStatus() {
        songDownloadingView.gone()
        showSongPlayerView(true)
    }

    fun showMusicAuthor(isShow: Boolean) {
        if (isShow) {
            songAuthorTextView.show()
        } else {
            songAuthorTextView.hide()
        }
    }

    /**
     * The playing animation drawable is loaded on every call, whichever branch then runs.
     */
    fun showPlayStatus(musicItem: EOBaseMusicResultItem) {
        // Load the playing animation.
        EffectOneSdk.imageLoader.loadImageView(
            songPlayAnimation, R.drawable.eo_base_music_playing
        )
        // music is playing
        // music is downloaded & selected.
        if (EOBaseMusicPlayer.isPlaying(musicItem)
            || (musicItem.downloadStatus == DownloadStatus.DOWNLOADED && musicItem.isSelect)
        ) {
            // The row counts as playing when the shared player reports this item, or when the item
            // is downloaded and selected. In that case the play icon is removed and the animation
            // shown. This branch leaves the duration view as it was.
            showSongPlayerView(false)
            songPlayAnimation.show()
        } else {
            showSongPlayerView(true)
            songPlayAnimation.gone()
            // Only the idle branch forces the duration visible.
            songDurationTextView.show()
        }
    }

    /**
     * Hiding uses GONE, so the play icon frees its space.
     */
    fun showSongPlayerView(isShow: Boolean) {
        if (isShow) {
            songPlayerView.show()
        } else {
            songPlayerView.gone()
        }
    }
}

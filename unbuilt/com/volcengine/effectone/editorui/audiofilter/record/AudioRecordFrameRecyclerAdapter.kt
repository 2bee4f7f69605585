package com.volcengine.effectone.editorui.audiofilter.record

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.singleton.AppSingleton
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * 录制时导入的视频帧 Adapter
 */
class AudioRecordFrameRecyclerAdapter(
    private val context: Context,
    private val frameCount: Int,
    private val recyclerWidth: Int,
    private val frameWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val imageList: MutableList<Bitmap> = mutableListOf()

    private val cornerSize =
        AppSingleton.getInstance().resources.getDimension(R.dimen.eo_editor_audio_track_radius)

    // 左上、左下两角为圆角
    private val leftImageAppearance by lazy {
        ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(cornerSize).setTopRightCornerSize(0f)
            .setBottomRightCornerSize(0f).setBottomLeftCornerSize(cornerSize).build()
    }

    // 右上、右下两角为圆角
    private val rightImageAppearance by lazy {
        ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(0f).setTopRightCornerSize(cornerSize)
            .setBottomRightCornerSize(cornerSize).setBottomLeftCornerSize(0f).build()
    }

    // 四角均无圆角
    private val normalImageAppearance by lazy {
        ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(0f).setTopRightCornerSize(0f)
            .setBottomRightCornerSize(0f).setBottomLeftCornerSize(0f).build()
    }

    /**
     * 添加帧数据
     */
    fun addFrameData(bitmap: Bitmap) {
        // Bitmaps that arrive once the list holds itemCount entries are dropped silently.
        if (imageList.size >= itemCount) {
            return
        }

        imageList.add(bitmap)
        // Because of the leading spacer, the new size equals the new frame's adapter position. For
        // example, the third bitmap goes to index 2 and refreshes position 3.
        notifyItemChanged(imageList.size)
    }

    /**
     * 清空帧数据
     */
    fun clearFrameData() {
        imageList.clear()
    }

    override fun getItemCount(): Int {
        // Adds one spacer at each end plus one cell per frame, so a frameCount of 10 gives 12
        // items.
        return frameCount + 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 || position == itemCount - 1) {
            TYPE_SPACE
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            val imageView = ShapeableImageView(context)
            imageView.setStrokeColor(null)
            val lp = RecyclerView.LayoutParams(frameWidth, RecyclerView.LayoutParams.MATCH_PARENT)
            imageView.layoutParams = lp
            FrameViewHolder(imageView)
        } else {
            val view = View(context)
            view.setBackgroundColor(Color.WHITE)
            // Each spacer is half the list width, so the start of the first frame and the end of
            // the last can scroll to the middle.
            val lp = RecyclerView.LayoutParams(recyclerWidth / 2, RecyclerView.LayoutParams.MATCH_PARENT)
            view.layoutParams = lp
            view.setBackgroundColor(Color.TRANSPARENT)
            SpaceViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FrameViewHolder) {
            val imageView = holder.imageView
            // Shifts past the leading spacer, so adapter position 1 shows frame 0.
            val realPosition = position - 1

            // Frames that have not arrived yet show a placeholder until they are added and
            // rebound.
            if (realPosition < imageList.size) {
                imageView.setImageBitmap(imageList[realPosition])
            } else {
                imageView.setImageResource(R.drawable.one_editor_effect_panel_frame_placeholder)
            }

            // When frameCount is 1, the first branch matches, so a single frame gets only the left
            // rounded corners.
            when (realPosition) {
                0 -> {
                    imageView.shapeAppearanceModel = leftImageAppearance
                }

                frameCount - 1 -> {
                    imageView.shapeAppearanceModel = rightImageAppearance
                }

                else -> {
                    imageView.shapeAppearanceModel = normalImageAppearance
                }
            }
        }
    }

    inner class FrameViewHolder(val imageView: ShapeableImageView) :
        RecyclerView.ViewHolder(imageView)

    inner class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_ITEM = 1
    }
}

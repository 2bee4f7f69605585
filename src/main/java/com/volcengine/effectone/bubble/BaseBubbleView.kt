/*
 * Base for bubble popups anchored to a host view, whose subclasses supply the content through the
 * abstract layout property. show lazily builds an EOBubblePopupWindow, styles it once through
 * configBubbleView, then measures it, positions it from the given rect and coordinates, and
 * displays it over contentView. hide dismisses the window and drops it, so the next show builds
 * and configures a fresh window. The createLineItem, createLineView and createParentLayout helpers
 * build the icon-and-text rows, dividers and vertical container a subclass can assemble into
 * layout. bubbleCallback is told after each show and after each hide that actually dismissed a
 * visible bubble.
 */
package com.volcengine.effectone.bubble

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.utils.SizeUtil

abstract class BaseBubbleView(
    val contentView: View,
    var bubbleCallback: IBubbleCallback?,
) {

    val context: Context
            = contentView.context

    /**
     * Null until the first show and set back to null by every hide, so a non-null value is the
     * window from the latest show.
     */
    var bubble: EOBubblePopupWindow? = null

    /**
     * Any pending callbacks on this handler are cleared on every hide.
     */
    private val handler = Handler()

    open fun show(
        activity: FragmentActivity,
        helpBoxRect: RectF,
        upX: Int,
        upY: Int,
        angle: Float,
        topMargin: Float)
    {
        // configBubbleView runs only when a new window is built; a reused window keeps its earlier
        // styling, and the listeners below are reattached on every show.
        if (bubble == null) {
            bubble = EOBubblePopupWindow(
                activity,
                false)
            bubble?.let {
                configBubbleView(it)
            }

        }
        setBubbleListener(bubble!!)
        showAtLocation(bubble!!, helpBoxRect, upX, upY, angle, topMargin)
        bubbleCallback?.onBubbleShown()
    }


    /**
     * A positive delay chooses the bubble's dismissDelay path, while zero or a negative value
     * chooses dismissDirectly; the delay value itself is not passed on.
     */
    fun hide(delayMillis: Long = 0L) {
        if (delayMillis > 0) {
            hideBubble()
        } else {
            hideBubbleDirectly()
        }
    }

    abstract val layout: View


    private fun showAtLocation(
        bubble: EOBubblePopupWindow, helpBoxRect: RectF,
        upX: Int, upY: Int, angle: Float,
        topMargin: Float = 0f
    ) {
        // 获取宿主父布局位置
        val pos = IntArray(2)
        // 父布局位置
        contentView.getLocationOnScreen(pos)
        // The order here is measure, then hand over the location parameters, then show anchored to
        // contentView.
        bubble.measureAtMost()
        bubble.setLocationParams(helpBoxRect, upX, upY, angle, topMargin)
        bubble.show(contentView)
    }

    private fun hideBubble() {
        hideBubble(false)
    }


    private fun hideBubbleDirectly() {
        hideBubble(true)
    }

    /**
     * Dismissal and onBubbleHidden happen only when a window exists and is showing, but the
     * reference is cleared in every case, so hiding an already hidden bubble still discards the
     * cached window.
     */
    private fun hideBubble(hideDirectly: Boolean) {
        handler.removeCallbacksAndMessages(null)
        if (bubble != null && bubble?.isShowing == true) {
            bubble?.let {
                if (hideDirectly) {
                    it.dismissDirectly()
                } else {
                    it.dismissDelay()
                }
            }

            bubbleCallback?.onBubbleHidden()
        }
        bubble = null
    }

    /**
     * Builds a horizontal row 44dp high and at least 104dp wide, with the icon at child 0 and the
     * text at child 1 (IMAGE_INDEX, TEXT_INDEX).
     */
    fun createLineItem(imgId: Int, text: String) : LinearLayout {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            SizeUtil.dp2px(44f)
        )
        val lineLayout = LinearLayout(context).apply {
            layoutParams = params
            // 设置为水平
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            minimumWidth = SizeUtil.dp2px(104f)
        }


        val textView = TextView(context).apply {
            setTextColor(context.getColor(R.color.eo_editor_sticker_bubble_text_color))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            maxLines = 1
            gravity = Gravity.CENTER_VERTICAL
            setText(text)
            paint?.isFakeBoldText = true
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Both left/right and start/end margins are set, so the 4dp-before and 12dp-after
                // spacing applies in either layout direction.
                leftMargin = SizeUtil.dp2px(4f)
                rightMargin = SizeUtil.dp2px(12f)
                marginStart = SizeUtil.dp2px(4f)
                marginEnd = SizeUtil.dp2px(12f)
            }
        }

        val icon = ImageView(context).apply {
            setImageResource(imgId)
            layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = SizeUtil.dp2px(12f)
            marginStart = SizeUtil.dp2px(12f)
        }}

        lineLayout.addView(icon, IMAGE_INDEX)
        lineLayout.addView(textView, TEXT_INDEX)

        // Forces the icon itself to left-to-right layout direction.
        icon.layoutDirection = View.LAYOUT_DIRECTION_LTR

        return lineLayout
    }

    fun createLineItem(imgId: Int, textId: Int) : LinearLayout {
        return createLineItem(imgId, context.getString(textId))
    }

    /**
     * Full-width divider 0.5dp tall, drawn at 20% opacity.
     */
    fun createLineView() : View {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            SizeUtil.dp2px(0.5f)
        )
        return View(context).apply {
            layoutParams = params
            setBackgroundColor(context.getColor(R.color.eo_editor_sticker_bubble_line_color))
            alpha = 0.2f
        }
    }

    /**
     * Vertical container, at least 104dp wide, using FrameLayout.LayoutParams.
     */
    fun createParentLayout() : LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            minimumWidth = SizeUtil.dp2px(104f)
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Subclasses overriding this should keep the setBubbleView(layout) call, since that is what
     * places the content into the window; it reads the abstract layout at this point.
     */
    open fun configBubbleView(bubble: BubblePopupWindow) {
        bubble.needOverShoot = true
        bubble.inAnimTime = ANIM_TIME
        //自动消失时间
        bubble.autoDismissDelayMillis = -1L
        //设置背景颜色
        bubble.bgColor = context.getColor(R.color.eo_editor_sticker_bubble_bg_color)
        //设置是否需要尖角
        bubble.needPath = true
        bubble.needPressFade = false
        // Runs after bgColor, needPath and needPressFade are set, so setBubbleView copies those
        // values onto the new bubble layout; needPressFade in particular reaches the view only
        // this way.
        bubble.setBubbleView(layout)
        bubble.animOffset = SizeUtil.dp2px(15f)
    }
    /**
     * 设置气泡点击事件Listener
     */
    private fun setBubbleListener(bubble: BubblePopupWindow) {
        // Both listeners are empty, so clicks on the bubble and its dismissal trigger nothing from
        // this class.
        bubble.setListener (object :
            BubbleLayoutController.OnClickBubbleListener {
            override fun clickBubble() {}
        })
        bubble.setOnDismissListener { }
    }


    companion object {
        /**
         * Milliseconds used as the bubble's entry animation time in configBubbleView.
         */
        const val ANIM_TIME = 200L
        const val IMAGE_INDEX = 0
        const val TEXT_INDEX = 1
    }
}

/*
 * Shows a scrollable strip of model choices over a small marker view, settles the item that stops
 * under the marker into the selected state, and reports each change of model to one listener. The
 * init block reads XML attributes into the fields that style items and size the marker. Only after
 * that does isLandScape take its value from orientation, so the lazy layout manager, first touched
 * in init(data), scrolls vertically when orientation is vertical and horizontally otherwise.
 * init(data) must run before setCurrentItem, because it builds the adapter, attaches the snap
 * helper and installs the scroll listener. Data indexes are shifted up by one to get adapter
 * positions, and back down again.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.api.EOModelChangeLayoutListener
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.singleton.AppSingleton
import kotlin.math.roundToInt

class EOModelSelectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var itemViewSize = 0f
    private var itemNormalTextColor = 0
    private var itemSelectTextColor = 0
    private var itemTextSize = 0f
    private var itemTextStyle = 0
    private var orientation = 0
    private var pointGravity = 0
    private var pointWidth = 0f
    private var pointHeight = 0f
    private var pointBackground = 0
    private var listener: EOModelChangeLayoutListener? = null

    /**
     * Last model sent to the listener; a model is reported only when it is not equal to this one,
     * so a selection that lands on the same item twice fires once.
     */
    private var currentModel: IEOModelItem? = null

    private val recyclerView by lazy {
        // Built with this layout's own attributes and default style and fills the frame; it is
        // added after pointView, so it draws over the marker.
        RecyclerView(context, attrs, defStyleAttr).apply {
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).let {
                layoutParams = it
            }
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Sized and placed by the point attributes and gravity; being lazy, it reads those fields only
     * when the init block adds it, which is after initAttrs has filled them.
     */
    private val pointView by lazy {
        View(context).apply {
            LayoutParams(
                pointWidth.toInt(),
                pointHeight.toInt()
            ).let {
                it.gravity = pointGravity
                layoutParams = it
            }
            background = context.getDrawable(pointBackground)
        }
    }

    private lateinit var eoDurationSelectAdapter: EODurationSelectAdapter

    /**
     * Created on first use in init(data), so it sees isLandScape as it is at that moment: true
     * gives a vertical list, false a horizontal one.
     */
    private val linearLayoutManager by lazy {
        HorizontalCenterLinearLayoutManager(
            context,
            if (isLandScape) {
                RecyclerView.VERTICAL
            } else {
                RecyclerView.HORIZONTAL
            }
        )
    }

    private val linearSnapHelper: LinearSnapHelper by lazy {
        LinearSnapHelper()
    }

    init {
        initAttrs(attrs, defStyleAttr)
        addView(pointView)
        addView(recyclerView)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EOModelSelectLayout,
            defStyleAttr,
            0
        )
        orientation = typedArray.getInt(
            R.styleable.EOModelSelectLayout_android_orientation,
            RecyclerView.HORIZONTAL
        )
        itemViewSize = typedArray.getDimension(
            R.styleable.EOModelSelectLayout_itemSize,
            AppSingleton.getInstance().resources.getDimension(
                R.dimen.eo_base_model_select_item_width
            )
        )
        itemNormalTextColor = typedArray.getColor(
            R.styleable.EOModelSelectLayout_normal_textColor,
            context.getColor(R.color.TextTertiary)
        )
        itemSelectTextColor = typedArray.getColor(
            R.styleable.EOModelSelectLayout_select_textColor,
            context.getColor(R.color.TextPrimary)
        )
        // Falls back to 13dp turned into whole pixels with the system display metrics, for example
        // 13 × 2.75 = 35.75, rounded to 36.
        itemTextSize = typedArray.getDimension(
            R.styleable.EOModelSelectLayout_android_textSize,
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    13f,
                    Resources.getSystem().displayMetrics
                )
                .roundToInt()
                .toFloat()
        )
        itemTextStyle = typedArray.getInt(
            R.styleable.EOModelSelectLayout_android_textStyle,
            0
        )
        pointGravity = typedArray.getInt(
            R.styleable.EOModelSelectLayout_android_gravity,
            Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        )
        // Marker width and height each default to 5dp rounded to whole pixels.
        pointWidth = typedArray.getDimension(
            R.styleable.EOModelSelectLayout_point_width,
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    Resources.getSystem().displayMetrics
                )
                .roundToInt()
                .toFloat()
        )
        pointHeight = typedArray.getDimension(
            R.styleable.EOModelSelectLayout_point_height,
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    Resources.getSystem().displayMetrics
                )
                .roundToInt()
                .toFloat()
        )
        pointBackground = typedArray.getResourceId(
            R.styleable.EOModelSelectLayout_point_background,
            R.drawable.one_base_model_select_bg
        )
        typedArray.recycle()
    }

    /**
     * Smoothly scrolls toward adapter position dataIndex + 1, so data index 2 maps to position 3;
     * the item is marked selected only when the scroll settles and the scroll listener runs.
     */
    private fun selectItem(dataIndex: Int) {
        linearLayoutManager.smoothScrollToPosition(
            recyclerView,
            null,
            dataIndex + 1
        )
    }

    fun init(data: List<IEOModelItem>) {
        // Each entry starts unselected, and every entry gets a style built from the same attribute
        // values.
        eoDurationSelectAdapter = EODurationSelectAdapter(
            data.map { item ->
                EOModelItem(
                    item,
                    false,
                    EOModelItemStyle(
                        itemViewSize,
                        itemNormalTextColor,
                        itemSelectTextColor,
                        itemTextSize,
                        itemTextStyle
                    )
                )
            },
            itemViewSize,
            isLandScape
        )
        recyclerView.apply {
            adapter = eoDurationSelectAdapter
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
        }
        // The snap helper settles the list on one item after a drag or fling, and the scroll
        // listener below treats that item as the chosen one.
        linearSnapHelper.attachToRecyclerView(recyclerView)
        // Clicks arrive as adapter positions, so one is taken off here and selectItem adds it
        // back.
        eoDurationSelectAdapter.onItemClick = { pos ->
            selectItem(pos - 1)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrolling stops: the snapped child, if there is one, gives an
                // adapter position, and one less than that is the data index to mark selected and
                // report if its model changed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val targetView = linearSnapHelper.findSnapView(linearLayoutManager)
                            ?: return
                    val position = recyclerView.getChildAdapterPosition(targetView) - 1
                    eoDurationSelectAdapter.selectItem(position)
                    val model = eoDurationSelectAdapter.getCurrentItem(position)
                    if (model != currentModel) {
                        currentModel = model
                        model?.let {
                            listener?.onModelChanged(it)
                        }
                    }
                }
            }
        })
    }

    /**
     * Assigned after the init block, so orientation already holds the XML value, and the
     * HORIZONTAL default makes this false. Changing it has an effect only before init(data) first
     * touches the layout manager and builds the adapter.
     */
    internal var isLandScape = orientation == LinearLayout.VERTICAL

    /**
     * Needs init(data) first, since the adapter is lateinit. It selects and reports at once while
     * the smooth scroll runs; if that scroll settles on the same item, the scroll listener finds
     * an equal model and stays silent.
     */
    fun setCurrentItem(dataIndex: Int) {
        selectItem(dataIndex)
        eoDurationSelectAdapter.selectItem(dataIndex)
        val model = eoDurationSelectAdapter.getCurrentItem(dataIndex)
        if (model != currentModel) {
            currentModel = model
            model?.let {
                listener?.onModelChanged(it)
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnModelChangedListener(listener: EOModelChangeLayoutListener) {
        this.listener = listener
    }
}

/*
 * Draws a popover bubble behind a LinearLayout's children: a rounded rectangle with an optional
 * arrow leg on one of four sides. onMeasure sizes the view from its first child (a text width
 * capped at 276dp, or a PopupWindow measurement of the child), adds room for arrow and border, and
 * records mWidth and mHeight. onDraw then calls calculateBubbleArrowMatrix, which rebuilds mPath
 * as the union of the inset rect and the rotated arrow prototype. The shape is filled, stroked and
 * overlaid with the pressed arrow in an off-screen bitmap, which is then copied to the canvas.
 */
package com.volcengine.effectone.widget.popover

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import com.volcengine.effectone.baseui.R
import kotlin.math.roundToInt

open class DuxPopoverLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {
  /**
   * Arrow position in pixels along its side, from the top edge for LEFT/RIGHT or the left edge for
   * TOP/BOTTOM, clamped at draw time; at density 3 (arrowPadding 21, minArrowDistance 54) the
   * default is raised to 75.
   */
  private var mBubbleArrowOffset: Float = 0.75f
  /**
   * Expected to be TOP, LEFT, RIGHT or BOTTOM; any other value matches no branch, so the arrow
   * stays unrotated at the origin.
   */
  private var mBubbleOrientation = LEFT
  var mNeedArrow: Boolean = true
  var mNeedShadow: Boolean = false
  private var bgColor: Int = 0
  private var pressStateColor:Int = 0
  var mPadding: Float = 12F
  var mContentGravity : Int = Gravity.CENTER
    set(gravity) {
      field = gravity
    }

  /**
   * Values of zero or less are ignored. A positive width creates the stroke paint on first use
   * with the current borderColor and switches the fill paint to FILL_AND_STROKE at the same width.
   */
  var borderWidth: Int = 0
    set(value) {
      if(value <= 0){
        return
      }
      field = value
      if(strokePaint == null){
        strokePaint = Paint()
      }
      strokePaint?.let {
        it.style = Paint.Style.STROKE
        it.strokeWidth = borderWidth.toFloat()
        it.strokeCap = Paint.Cap.BUTT
        it.strokeJoin = Paint.Join.MITER
        it.isAntiAlias = true
        it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        it.color = borderColor
      }

      mFillPaint.style = Paint.Style.FILL_AND_STROKE
      mFillPaint.strokeWidth = borderWidth.toFloat()
    }
  /**
   * Works before or after borderWidth: the value is kept here and pushed to the stroke paint if it
   * exists, and the borderWidth setter reads it when creating that paint.
   */
  var borderColor: Int = 0
    set(value) {
      field = value
      strokePaint?.color = value
    }
  var mAdjustHeight = 0
  var useDefaultView = true
  private var strokePaint: Paint? = null

  var mHeight: Float = 0f
  var mWidth: Float = 0f
  private var mCornerRadius: Float = cornerRadius

  /**
   * mPath is the full outline rebuilt each draw; mBubbleArrowPath is the arrow prototype, built
   * once in init using the arrowPadding value at that moment.
   */
  private lateinit var mPath: Path
  private lateinit var mBubbleArrowPath: Path

  private lateinit var mRoundRect: RectF

  private lateinit var mFillPaint: Paint

  private var mBitmap: Bitmap? = null
  private lateinit var mCanvas: Canvas

  // the pressed-state color, when set, takes precedence over the background color
  var mBgColor: Int
    get() {
      return if (this.pressStateColor != 0) {
        this.pressStateColor
      } else bgColor
    }
    set(value) {
      this.bgColor = value
    }

  /****************** arrow press state  */
  private var mArrowPressedPaint: Paint? = null

  val padding: Int
    get() = arrowPadding / 2

  /**
   * Runs from the init block, which sits after every declaration because Kotlin runs initializers
   * in order. BGPrimary is used only when no background color is set.
   */
  fun init(context: Context, attrs: AttributeSet?) {
    mFillPaint = Paint()
    mPath = Path()
    mBubbleArrowPath = Path()
    mFillPaint.style = Paint.Style.FILL
    mFillPaint.strokeCap = Paint.Cap.BUTT
    mFillPaint.isAntiAlias = true
    mFillPaint.strokeJoin = Paint.Join.MITER
    if(mBgColor == 0){
      bgColor = context.getColor(R.color.BGPrimary)
    }
    mFillPaint.color = mBgColor
    // A software layer lets the fill paint's shadow layer render on paths, which hardware
    // acceleration does not support on older platform versions.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    renderBubbleLegPrototype()
    setBackgroundColor(0)
    clipChildren = false
  }

  /**
   * The paint is created on the first press and kept; releasing only sets its color to 0, which is
   * fully transparent.
   */
  fun notifyPressed(pressed: Boolean, pressedColor: Int) {
    if (pressed) {
      if (mArrowPressedPaint == null) {
        mArrowPressedPaint = Paint()
        mArrowPressedPaint?.let {
          it.style = Paint.Style.FILL
          it.strokeCap = Paint.Cap.BUTT
          it.strokeJoin = Paint.Join.MITER
          it.isAntiAlias = true
        }
      }
      mArrowPressedPaint?.let {
        it.color = pressedColor
      }
    } else if (mArrowPressedPaint != null) {
      mArrowPressedPaint?.let {
        it.color = 0
      }
    }
  }

  @SuppressLint("CI_DrawAllocation")
  public override fun onDraw(canvas: Canvas) {
    // The bitmap is sized to the measured size, reused until that size changes and cleared each draw.
    if (mBitmap == null || mBitmap!!.width != measuredWidth || mBitmap!!.height != measuredHeight) {
      mBitmap = Bitmap.createBitmap(context.resources.displayMetrics, measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
      mCanvas = Canvas(mBitmap!!)
    }
    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    // Reassigned each draw because mBgColor can change through its setter or setTransparentBg
    // without touching the paint.
    mFillPaint.color = mBgColor
    calculateBubbleArrowMatrix(mWidth, mHeight)
    if (mNeedShadow) {
      mFillPaint.setShadowLayer(shadowConfig.radius, shadowConfig.dx, shadowConfig.dy, shadowConfig.color)
    }
    mCanvas.drawPath(mPath, mFillPaint)

    strokePaint?.let {
      if(borderWidth > 0){
        mCanvas.drawPath(mPath, it)
      }
    }

    // After any press this overlay keeps drawing the last built arrow path, invisibly once
    // released.
    if (mArrowPressedPaint != null) {
      mCanvas.drawPath(tempArrowPath, mArrowPressedPaint!!)
    }
    // Children are drawn afterwards by dispatchDraw, so the bubble sits behind them.
    canvas.drawBitmap(mBitmap!!,0f,0f,null)
  }

  /**
   * Tip at the origin pointing toward negative x; the base is at x = arrowPadding, spanning ±10/7
   * of it, e.g. 21 gives y from -30 to 30, with two cubics tapering into the tip.
   */
  private fun renderBubbleLegPrototype() {
    mBubbleArrowPath.apply {
      moveTo(0F, 0F)
      cubicTo(0 * arrowPadding / 7F,-2.5F * arrowPadding / 7F, 7F * arrowPadding / 7F, -4F * arrowPadding / 7F, 7F * arrowPadding / 7F, -10F * arrowPadding / 7F)
      lineTo(7F * arrowPadding / 7F, 10F * arrowPadding / 7F)
      cubicTo(7F * arrowPadding / 7F, 4F * arrowPadding / 7F, 0 * arrowPadding / 7F, 2.5F * arrowPadding / 7F, 0 * arrowPadding / 7F, 0 * arrowPadding / 7F)
      close()
    }
  }


  fun calculateBubbleArrowMatrix(width: Float, height: Float): Matrix {
    // The offset is clamped so the arrow stays at least minArrowDistance plus arrowPadding from
    // either end of its side.
    val offsetBound = mBubbleArrowOffset.coerceAtLeast(minArrowDistance + arrowPadding)
    var offsetX = 0F
    var offsetY = 0F
    val matrix = Matrix()
    when (mBubbleOrientation) {
      TOP -> {
        offsetX = offsetBound.coerceAtMost(width - arrowPadding - minArrowDistance)
        offsetY = borderWidth.toFloat()
        // Rotation about the origin keeps the tip there; at 90° the base point (21, ±30) maps to
        // (∓30, 21), so the leg points up with its base at y = arrowPadding.
        matrix.postRotate(90F)
        // Each branch replaces all four paddings: half the border on the arrow side, zero
        // elsewhere, so any padding set earlier is overwritten at the first draw.
        setPadding(0,borderWidth/2,0,0)
      }
      LEFT -> {
        offsetX = borderWidth.toFloat()
        offsetY = offsetBound.coerceAtMost(height - arrowPadding - minArrowDistance)
        setPadding(borderWidth/2,0,0,0)
      }
      RIGHT -> {
        offsetX = width - borderWidth
        offsetY = offsetBound.coerceAtMost(height - arrowPadding - minArrowDistance)
        matrix.postRotate(180F)
        setPadding(0,0,borderWidth/2,0)
      }
      BOTTOM -> {
        offsetX = offsetBound.coerceAtMost(width - arrowPadding - minArrowDistance)
        offsetY = height - borderWidth
        matrix.postRotate(270F)
        setPadding(0,0,0,borderWidth/2)
      }
    }

    gravity = mContentGravity
    // Left and top are inset by arrowPadding plus half the border, right and bottom by the full
    // border; with width 300, arrowPadding 21 and border 4 the rect spans 23 to 275.
    mRoundRect = RectF(arrowPadding.toFloat() + borderWidth / 2, arrowPadding.toFloat() + borderWidth / 2, mWidth - arrowPadding - borderWidth, mHeight - arrowPadding - borderWidth)

    matrix.postTranslate(offsetX, offsetY)

    /** begin to draw  */
    mPath.reset()
    tempRectPath.reset()
    tempRectPath.addRoundRect(mRoundRect, mCornerRadius, mCornerRadius, Path.Direction.CW)
    if(mNeedArrow) {
      tempArrowPath.reset()
      tempArrowPath.addPath(mBubbleArrowPath, matrix)
      // For LEFT the base reaches arrowPadding + borderWidth while the rect starts at arrowPadding
      // + borderWidth/2, so they overlap and the union is one shape.
      tempRectPath.op(tempArrowPath,Path.Op.UNION)
    }
    mPath.addPath(tempRectPath)
    // The matrix is returned so callers can place things relative to the arrow.
    return matrix
  }

  /**
   * Both branches set the same layer type; true clears the background so only the border stays
   * visible, false leaves the current color as it is.
   */
  fun setTransparentBg(trans: Boolean) {
    if (trans) {
      mBgColor = 0
      setLayerType(LAYER_TYPE_SOFTWARE, null)
    } else {
      setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
  }


  /**
   * Repeats the clamp in calculateBubbleArrowMatrix using the recorded mWidth/mHeight; an unknown
   * orientation gives 0.
   */
  val bubbleOffset: Float
    get() {
      val offset = mBubbleArrowOffset.coerceAtLeast(minArrowDistance + arrowPadding)
      when (mBubbleOrientation) {
        TOP -> return offset.coerceAtMost(mWidth - arrowPadding - minArrowDistance)
        LEFT -> return offset.coerceAtMost(mHeight - arrowPadding - minArrowDistance)
        RIGHT -> return offset.coerceAtMost(mHeight - arrowPadding - minArrowDistance)
        BOTTOM -> return offset.coerceAtMost(mWidth - arrowPadding - minArrowDistance)
      }
      return 0F
    }

  /**
   * Scratch paths reused across draws; onDraw also reads tempArrowPath for the pressed overlay.
   */
  private val tempRectPath = Path()
  private val tempArrowPath = Path()

  /**
   * Returns the live path, which is reset and rebuilt in place on each draw.
   */
  val fullPath: Path
    get() = mPath

  @SuppressLint("CI_DrawAllocation")
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Called first so measuredWidth holds the LinearLayout's own result for the non-text fallback
    // below.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val textView = if (childCount > 0 && getChildAt(0) is TextView) {
      getChildAt(0) as TextView
    } else {
      null
    }

    val measureSpecWidth = MeasureSpec.getMode(widthMeasureSpec)
    val specSize = MeasureSpec.getSize(widthMeasureSpec)

    val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
    val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

    val bubbleWidth: Int = if (null != textView) {
      var textBubbleWidth = (if (textView.paint.measureText(textView.text.toString()).toInt() > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 276F, Resources.getSystem().displayMetrics).roundToInt()) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 276F, Resources.getSystem().displayMetrics).roundToInt()
      } else {
        textView.paint.measureText(textView.text.toString()).toInt()
      }) + textView.paddingLeft + textView.paddingRight
      textBubbleWidth
    } else {
      measuredWidth
    }

    var desireWidth:Int
    var desireHeight:Int

    if(useDefaultView){
      // At density 3, a 200px text with no padding exceeds defaultWidth 120, giving 200 + 36*2 =
      // 272, then 314 with arrows and no border; height is 126 + 42 = 168.
      desireWidth = if (bubbleWidth > defaultWidth) (bubbleWidth+TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPadding, Resources.getSystem().displayMetrics).roundToInt()*2)  else defaultWidth
      desireWidth = desireWidth + arrowPadding*2 + borderWidth*2
      desireHeight = defaultHeight + arrowPadding*2 + borderWidth*2
    }else{
      val view = getChildAt(0)
      val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
      // Specs of 0 are UNSPECIFIED, so the child reports its natural size.
      popupWindow.contentView.measure(0,0)
      desireWidth = popupWindow.contentView.measuredWidth + arrowPadding*2
      desireHeight = popupWindow.contentView.measuredHeight + arrowPadding*2
    }

    when {
      measureSpecWidth == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST -> {
        setMeasuredDimension(desireWidth, desireHeight)
      }
      measureSpecWidth == MeasureSpec.AT_MOST -> {
        setMeasuredDimension(desireWidth, heightSpecSize)
      }
      heightSpecMode == MeasureSpec.AT_MOST -> {
        setMeasuredDimension(specSize, desireHeight)
      }
    }


    // onDraw builds the path from these values, not from the laid-out size.
    mWidth = measuredWidth.toFloat()
    mHeight = measuredHeight.toFloat()
  }

  /**
   * No setter here invalidates or requests layout; changes appear at the next draw.
   */
  fun setBubbleParams(bubbleOrientation: Int, bubbleArrowOffset: Float) {
    mBubbleArrowOffset = bubbleArrowOffset
    mBubbleOrientation = bubbleOrientation
  }

  fun setBubbleOrientation(bubbleOrientation: Int) {
    mBubbleOrientation = bubbleOrientation
  }

  /**
   * A pixel value used for both radii of the bubble rectangle.
   */
  fun setCornerRadius(cornerRadius: Float) {
    mCornerRadius = cornerRadius
  }

  fun arrowDirection(): Int {
    return mBubbleOrientation
  }

  val arrowHeight: Int
    get() = arrowPadding

  /**
   * Read only when mNeedShadow is true; the reference can be replaced only here, but its fields
   * can be changed by any caller.
   */
  data class ShadowConfig(var radius: Float = 2f, var dx: Float = 2f, var dy: Float = 5f, @ColorInt var color: Int = Color.BLACK)
  var shadowConfig = ShadowConfig()
    private set

  init {
    init(context, attrs)
  }

  companion object {
    const val TOP: Int = 0
    const val LEFT: Int   = 1
    const val RIGHT: Int  = 2
    const val BOTTOM: Int = 3
    /**
     * Pixel sizes computed once from the system display metrics and shared by every instance;
     * mCornerRadius and the arrow prototype copy them at construction, so later changes reach only
     * new instances.
     */
    var arrowPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7F, Resources.getSystem().displayMetrics).roundToInt()
    var cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, Resources.getSystem().displayMetrics)
    var minArrowDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18F, Resources.getSystem().displayMetrics)
    var defaultWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, Resources.getSystem().displayMetrics).roundToInt()
    var defaultHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42F, Resources.getSystem().displayMetrics).roundToInt()
  }

}

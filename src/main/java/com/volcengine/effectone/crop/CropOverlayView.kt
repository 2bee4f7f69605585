package com.volcengine.effectone.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The crop window drawn over the image: the area outside it is dimmed, its border, corners and
 * (while it is dragged) thirds guidelines are drawn on top. Dragging an edge or corner resizes
 * the window inside the image and the view; dragging elsewhere moves the image and two fingers
 * zoom it, both through the CropWindowChangeListener (CropImageView), which owns the image.
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface CropWindowChangeListener {
        /** The window changed; inProgress while it is dragged, isFirst when it was first placed. */
        fun onCropWindowChanged(inProgress: Boolean, isFirst: Boolean)
        fun onImageMoveDown(x: Float, y: Float)
        fun onImageMove(x: Float, y: Float)
        fun onImageZoomDown(event: MotionEvent)
        fun onImageZoom(event: MotionEvent)
        /** The image was let go; true when it had to be moved back under the window. */
        fun onImageUp(): Boolean
        fun onChangeFlipRotateVisiable(show: Boolean)
        fun onChangeFlipRotateClickalbe(clickable: Boolean)
        /** The image was moved or zoomed by hand: record the state for undo. */
        fun needMemoryCancelRedoData()
    }

    private var listener: CropWindowChangeListener? = null
    private var options = CropImageOptions()
    private val cropWindowRect = RectF()
    private val bounds = RectF()
    private var viewWidth = 0
    private var viewHeight = 0
    private var initialCropWindowRect: Rect? = null
    private var scaleFactorWidth = 1f
    private var scaleFactorHeight = 1f
    private var initialized = false
    private var showGuidelines = false
    private var showUI = true

    private var creationId: String? = null
    private var shootWay: String? = null

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val guidelinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val backgroundPaint = Paint().apply { style = Paint.Style.FILL }

    // What the current touch does: which window edges it drags, or the image.
    private var dragLeft = false
    private var dragTop = false
    private var dragRight = false
    private var dragBottom = false
    private var movingImage = false
    private var zoomingImage = false
    private var imageChanged = false

    fun setCropWindowChangeListener(listener: CropWindowChangeListener?) {
        this.listener = listener
    }

    fun setInitialAttributeValues(options: CropImageOptions) {
        this.options = options
        borderPaint.strokeWidth = options.borderLineThickness
        borderPaint.color = options.borderLineColor
        cornerPaint.strokeWidth = options.borderCornerThickness
        cornerPaint.color = options.borderLineColor
        guidelinePaint.strokeWidth = options.guidelinesThickness
        guidelinePaint.color = options.guidelinesColor
        backgroundPaint.color = options.backgroundColor
    }

    fun setMobParams(creationId: String?, shootWay: String?) {
        this.creationId = creationId
        this.shootWay = shootWay
    }

    /** A copy of the window, in view coordinates. */
    fun getCropWindowRect(): RectF = RectF(cropWindowRect)

    fun setCropWindowRect(rect: RectF) {
        cropWindowRect.set(rect)
    }

    /** The window to start from, in bitmap pixels; null starts from the whole image. */
    fun setInitialCropWindowRect(rect: Rect?) {
        initialCropWindowRect = rect?.let { Rect(it) }
        if (initialized) {
            initCropWindow()
            invalidate()
        }
    }

    /** The view's size and how many bitmap pixels one view pixel shows. */
    fun setCropWindowLimits(maxWidth: Int, maxHeight: Int, scaleFactorWidth: Float, scaleFactorHeight: Float) {
        viewWidth = maxWidth
        viewHeight = maxHeight
        this.scaleFactorWidth = scaleFactorWidth
        this.scaleFactorHeight = scaleFactorHeight
    }

    /**
     * The image's corners in view coordinates (null when there is none) and the view's size. The
     * first bounds that hold an image place the window over it.
     */
    fun setBounds(boundsPoints: FloatArray?, viewWidth: Int, viewHeight: Int) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        if (boundsPoints == null) {
            bounds.setEmpty()
        } else {
            bounds.set(
                CropBitmapUtils.getRectLeft(boundsPoints), CropBitmapUtils.getRectTop(boundsPoints),
                CropBitmapUtils.getRectRight(boundsPoints), CropBitmapUtils.getRectBottom(boundsPoints)
            )
        }
        if (!initialized && !bounds.isEmpty) {
            initialized = true
            initCropWindow()
            listener?.onCropWindowChanged(false, true)
            invalidate()
        }
    }

    /** Places the window again over the current image (or the initial rect). */
    fun resetCropOverlayView() {
        if (initialized) {
            initCropWindow()
            invalidate()
        }
    }

    private fun initCropWindow() {
        val initial = initialCropWindowRect
        if (initial != null && !bounds.isEmpty) {
            cropWindowRect.set(
                bounds.left + initial.left / scaleFactorWidth, bounds.top + initial.top / scaleFactorHeight,
                bounds.left + initial.right / scaleFactorWidth, bounds.top + initial.bottom / scaleFactorHeight
            )
        } else {
            cropWindowRect.set(bounds)
        }
        if (viewWidth > 0 && viewHeight > 0) {
            cropWindowRect.intersect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        }
    }

    /** Shows or hides the border and corners, e.g. while the image turns; touches wait for it. */
    fun changeUIOnRotate(show: Boolean) {
        showUI = show
        listener?.onChangeFlipRotateClickalbe(show)
        invalidate()
    }

    /** Hides (or shows) the guidelines, and redraws at once when refresh is set. */
    fun hideUI(hideGuidelines: Boolean, refresh: Boolean) {
        showGuidelines = !hideGuidelines
        if (refresh) invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropWindowRect.isEmpty) return
        val w = width.toFloat()
        val h = height.toFloat()
        val r = cropWindowRect
        canvas.drawRect(0f, 0f, w, r.top, backgroundPaint)
        canvas.drawRect(0f, r.bottom, w, h, backgroundPaint)
        canvas.drawRect(0f, r.top, r.left, r.bottom, backgroundPaint)
        canvas.drawRect(r.right, r.top, w, r.bottom, backgroundPaint)
        if (!showUI) return
        if (showGuidelines) {
            for (i in 1..2) {
                val x = r.left + r.width() * i / 3
                val y = r.top + r.height() * i / 3
                canvas.drawLine(x, r.top, x, r.bottom, guidelinePaint)
                canvas.drawLine(r.left, y, r.right, y, guidelinePaint)
            }
        }
        canvas.drawRect(r, borderPaint)
        val c = options.borderCornerLength
        val o = (options.borderCornerThickness - options.borderLineThickness) / 2
        canvas.drawLine(r.left - o, r.top - o, r.left - o + c, r.top - o, cornerPaint)
        canvas.drawLine(r.left - o, r.top - o, r.left - o, r.top - o + c, cornerPaint)
        canvas.drawLine(r.right + o, r.top - o, r.right + o - c, r.top - o, cornerPaint)
        canvas.drawLine(r.right + o, r.top - o, r.right + o, r.top - o + c, cornerPaint)
        canvas.drawLine(r.left - o, r.bottom + o, r.left - o + c, r.bottom + o, cornerPaint)
        canvas.drawLine(r.left - o, r.bottom + o, r.left - o, r.bottom + o - c, cornerPaint)
        canvas.drawLine(r.right + o, r.bottom + o, r.right + o - c, r.bottom + o, cornerPaint)
        canvas.drawLine(r.right + o, r.bottom + o, r.right + o, r.bottom + o - c, cornerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || !showUI || cropWindowRect.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown(event.x, event.y)
            MotionEvent.ACTION_POINTER_DOWN -> if (movingImage && event.pointerCount == 2) {
                zoomingImage = true
                listener?.onImageZoomDown(event)
            }
            MotionEvent.ACTION_MOVE -> onMove(event)
            MotionEvent.ACTION_POINTER_UP -> if (zoomingImage) {
                // Go on moving with the finger that stays, from where it is now.
                zoomingImage = false
                val index = if (event.actionIndex == 0) 1 else 0
                listener?.onImageMoveDown(event.getX(index), event.getY(index))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onUp()
        }
        return true
    }

    private fun onDown(x: Float, y: Float) {
        val r = cropWindowRect
        val radius = options.touchRadius
        val withinX = x > r.left - radius && x < r.right + radius
        val withinY = y > r.top - radius && y < r.bottom + radius
        dragLeft = withinY && abs(x - r.left) < radius
        dragRight = withinY && abs(x - r.right) < radius && !dragLeft
        dragTop = withinX && abs(y - r.top) < radius
        dragBottom = withinX && abs(y - r.bottom) < radius && !dragTop
        if (dragLeft || dragRight || dragTop || dragBottom) {
            showGuidelines = true
            listener?.onChangeFlipRotateVisiable(false)
            invalidate()
        } else {
            movingImage = true
            imageChanged = false
            listener?.onImageMoveDown(x, y)
        }
    }

    private fun onMove(event: MotionEvent) {
        if (movingImage) {
            imageChanged = true
            if (zoomingImage && event.pointerCount >= 2) {
                listener?.onImageZoom(event)
            } else if (!zoomingImage) {
                listener?.onImageMove(event.x, event.y)
            }
            return
        }
        if (!(dragLeft || dragRight || dragTop || dragBottom)) return
        val limit = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        if (!bounds.isEmpty) limit.intersect(bounds)
        val minSize = options.minCropWindowSize
        val r = cropWindowRect
        val x = event.x
        val y = event.y
        if (dragLeft) r.left = min(max(x, limit.left), r.right - minSize)
        if (dragRight) r.right = max(min(x, limit.right), r.left + minSize)
        if (dragTop) r.top = min(max(y, limit.top), r.bottom - minSize)
        if (dragBottom) r.bottom = max(min(y, limit.bottom), r.top + minSize)
        listener?.onCropWindowChanged(true, false)
        invalidate()
    }

    private fun onUp() {
        if (movingImage) {
            movingImage = false
            zoomingImage = false
            if (imageChanged) {
                listener?.onImageUp()
                listener?.needMemoryCancelRedoData()
            }
        } else if (dragLeft || dragRight || dragTop || dragBottom) {
            dragLeft = false
            dragRight = false
            dragTop = false
            dragBottom = false
            listener?.onCropWindowChanged(false, false)
            invalidate()
        }
    }
}

/*
 * Hosts an image view and a crop overlay in one frame and keeps them in step through a single
 * matrix, mImageMatrix, that maps bitmap pixels to view pixels. Overlay callbacks (drag, pinch,
 * release) change that matrix, and then the corrections in checkEdgesToBounds pull the image back
 * so it covers the crop window. applyImageMatrix rebuilds the matrix from rotation, fit scale,
 * mZoom, flips and a centring offset, and most operations end by calling it. After each change,
 * mapImagePointsByImageMatrix and updateImageBounds must run so the overlay sees the current image
 * corners and limits. Each committed action pushes a snapshot onto cancelList; undo and redo move
 * snapshots between cancelList and redoList.
 */
package com.volcengine.effectone.crop

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.baseui.R
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 图片裁剪预览框及图片内容
 */
open class CropImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CropOverlayView.CropWindowChangeListener {

    // original image loaded
    open var originalBitmap: Bitmap? = null

    // original image resource
    open var mImageResource = 0

    //cancel and redo
    open var cancelList: MutableList<MemoryCancelRedoData> = ArrayList()
    /**
     * Receives snapshots popped by undo; memoryActionData empties it whenever a new action is
     * recorded.
     */
    open var redoList: MutableList<MemoryCancelRedoData> = ArrayList()
    val imageView: ImageView

    /**
     * Get the rectangle of the cropping image frame relative to the image
     *
     * @return cropping the rectangle, null if there is no image
     */
    open val cropRect: Rect?
        get() {
            val bitmap = originalBitmap ?: return null

            val points = cropPoints

            val orgWidth = bitmap.width
            val orgHeight = bitmap.height

            return CropBitmapUtils.getRectFromPoints(points, orgWidth, orgHeight)
        }

    /**
     * Gets the rectangle of the crop window relative to the view
     *
     * @return rectangle of crop box, can be null
     */
    open val cropWindowRect: RectF?
        get() = mCropOverlayView?.getCropWindowRect()

    //image and touche data history
    open val mImageMatrix = Matrix()
    /**
     * Scratch inverse of mImageMatrix, refilled by invert() before each use.
     */
    open val mImageInverseMatrix = Matrix()
    /**
     * The bitmap's four corners in view coordinates, as x,y pairs in the order left-top,
     * right-top, right-bottom, left-bottom, refreshed by mapImagePointsByImageMatrix.
     */
    open val mImagePoints = FloatArray(8)
    /**
     * A 100 by 100 square mapped by mImageMatrix; updateImageBounds uses it to work out how many
     * bitmap pixels fall in one view pixel.
     */
    open val mScaleImagePoints = FloatArray(8)

    //mZoomOffsetX，mZoomOffsetY  画布操作时，图片在裁剪框内显示偏移量
    open var mZoom = 1f
    /**
     * Stored already divided by the signed horizontal scale, so that multiplying by scale_h in
     * applyImageMatrix gives back the view translation, whatever the flip sign.
     */
    open var mZoomOffsetX = 0f
    open var mZoomOffsetY = 0f
    val mCropOverlayView: CropOverlayView?

    open var rotateAnimation: ValueAnimator? = null
    /**
     * Set by onSizeChanged only when the view had a previous non-zero size; onLayout reads it once
     * and clears it.
     */
    open var mSizeChanged = false

    val imageViewRect: ImageView
    open val startPoint = PointF()

    /**
     * Get whether the image region is full before it is cropped
     */
    open val isNotCropped: Boolean
        get() = cancelList.size <= 1

    /**
     * Gets flat arrays:top left,top right,bottom right,bottom left
     *
     * @return LEFT TOP, RIGHT TOP, RIGHT BOTTOM, LEFT BOTTOM
     */
    open val cropPoints: FloatArray
        get() {
            // The crop window is in view coordinates; the inverse image matrix carries its corners
            // back into bitmap pixels.
            val rect = mCropOverlayView!!.getCropWindowRect()

            val left = rect.left
            val top = rect.top
            val right = rect.right
            val bottom = rect.bottom

            val points =
                    floatArrayOf(left, top, right, top, right, bottom, left, bottom)

            // Recomputed on every read because the matrix changes with each gesture.
            mImageMatrix.invert(mImageInverseMatrix)
            mImageInverseMatrix.mapPoints(points)

            // Returns a separate copy of the mapped points.
            val r = FloatArray(points.size)
            System.arraycopy(points, 0, r, 0, points.size)

            return r
        }

    /**
     * True while a drag or pinch is moving the image; onImageUp clears it.
     */
    open var isChangingImage = false

    /**
     * Squared finger distance from the previous pinch event; onImageZoom divides by it to get the
     * step ratio.
     */
    open var startDis = 0f

    /**
     * 中间点
     */
    open var midPoint = PointF()

    /**
     * 统计相关参数
     */
    open var creationId: String? = null
    open var shootWay: String? = null

    /**
     * Total rotation in degrees, kept in 0..359 by rotateImageReal.
     */
    open var mDegreesRotated = 0
    open var mInitialDegreesRotated = 0
    open var mFlipHorizontally = false
    open var mFlipVertically = false

    /**
     * When set, onLayout maps it through the new matrix, which means it is held in bitmap
     * coordinates, and uses it as the crop window.
     */
    open var mRestoreCropWindowRect: RectF? = null
    open var mRestoreDegreesRotated = 0

    open var mLayoutWidth = 0
    open var mLayoutHeight = 0

    open var mAnimation: CropImageAnimation? = null

    /**
     * whether use the image zoom
     */
    open var useImageZoom = false

    open var mOnCropOverlayReleasedListener: OnSetCropOverlayReleasedListener? = null

    open var mOnSetCropOverlayMovedListener: OnSetCropOverlayMovedListener? = null

    open var mOnCropImageCompleteListener: OnCropImageCompleteListener? = null

    open var mOnUIChangeListener: OnUIChangeLiestener? = null

    /**
     * The options are validated before being handed to the overlay as its initial attributes.
     */
    init {
        val options = CropImageOptions()
        options.validate()

        val view = LayoutInflater.from(context).inflate(R.layout.eo_base_edit_preview_crop, this, true)

        imageView = view.findViewById<ImageView>(R.id.crop_image_view)
        // MATRIX scale type is needed for setImageMatrix to take effect on an ImageView.
        imageView.scaleType = ImageView.ScaleType.MATRIX
        mCropOverlayView = view.findViewById<CropOverlayView>(R.id.crop_overlay_view)
        // The overlay reports drags, pinches and releases back to this view through the
        // CropWindowChangeListener callbacks below.
        mCropOverlayView!!.setCropWindowChangeListener(this)
        mCropOverlayView!!.setInitialAttributeValues(options)
        imageViewRect = view.findViewById(R.id.crop_image_view_rect)
    }

    /**
     * 两指距离的平方
     */
    open fun distance(event: MotionEvent): Float {
        val x = event.getX(1) - event.getX(0)
        val y = event.getY(1) - event.getY(0)
        return (x * x + y * y)
    }

    /**
     * 求两点的中点
     */
    open fun midPoint(event: MotionEvent): PointF {
        // Averages the first two pointers, giving the pivot for the next pinch step.
        val x = event.getX(1) + event.getX(0)
        val y = event.getY(1) + event.getY(0)
        return PointF(x / 2, y / 2)
    }

    /**
     * Requires originalBitmap to be set. Fills both point arrays with untransformed coordinates
     * and maps them through the current matrix, so it must be called again after every change to
     * mImageMatrix.
     */
    open fun mapImagePointsByImageMatrix() {
        mImagePoints[0] = 0f
        mImagePoints[1] = 0f
        mImagePoints[2] = originalBitmap!!.width.toFloat()
        mImagePoints[3] = 0f
        mImagePoints[4] = originalBitmap!!.width.toFloat()
        mImagePoints[5] = originalBitmap!!.height.toFloat()
        mImagePoints[6] = 0f
        mImagePoints[7] = originalBitmap!!.height.toFloat()
        mImageMatrix.mapPoints(mImagePoints)


        // A fixed 100-unit square; after mapping, its width tells how many view pixels 100 bitmap
        // pixels take up.
        mScaleImagePoints[0] = 0f
        mScaleImagePoints[1] = 0f
        mScaleImagePoints[2] = 100f
        mScaleImagePoints[3] = 0f
        mScaleImagePoints[4] = 100f
        mScaleImagePoints[5] = 100f
        mScaleImagePoints[6] = 0f
        mScaleImagePoints[7] = 100f

        mImageMatrix.mapPoints(mScaleImagePoints)
    }

    /**
     * Determine the correct combination of image rotation, scale and flip and apply it,
     * keeping the crop window on the same part of the image.
     */
    open fun applyImageMatrix(
            width: Float, height: Float, animate: Boolean, needOffset: Boolean = false
    ) {
        // Does nothing without a bitmap or while the target size is zero, so the matrix is only
        // rebuilt once layout has a real size.
        val bm = originalBitmap
        if (bm != null && width > 0 && height > 0) {
            // The crop window is moved into bitmap coordinates using the old matrix, so after the
            // rebuild it can be mapped back onto the same part of the image.
            mImageMatrix.invert(mImageInverseMatrix)

            val cropRect = mCropOverlayView!!.getCropWindowRect()
            mImageInverseMatrix.mapRect(cropRect)

            // Builds the matrix from scratch in a fixed order: centre, rotate, fit, zoom and flip,
            // then offset. Each step pivots on the image centre as it stands after the previous
            // step, so the corners are re-mapped between steps.
            mImageMatrix.reset()

            // move the image to the center of the image view first so we can manipulate it from
            // there
            mImageMatrix.postTranslate(
                    (width - bm.width) / 2, (height - bm.height) / 2
            )
            mapImagePointsByImageMatrix()

            // rotate the image the required degrees from center
            if (mDegreesRotated > 0) {
                // Rotation pivots on the centre of the mapped corners, so the image turns in
                // place.
                mImageMatrix.postRotate(
                        mDegreesRotated.toFloat(),
                        CropBitmapUtils.getRectCenterX(mImagePoints),
                        CropBitmapUtils.getRectCenterY(mImagePoints)
                )
                mapImagePointsByImageMatrix()
            }

            // calculate the scale factor needed to fit the view
            val scale = min(
                    width / CropBitmapUtils.getRectWidth(mImagePoints),
                    height / CropBitmapUtils.getRectHeight(mImagePoints)
            )

            // scale the image the required amount
            mImageMatrix.postScale(
                    scale, scale, CropBitmapUtils.getRectCenterX(mImagePoints), CropBitmapUtils.getRectCenterY(mImagePoints)
            )
            mapImagePointsByImageMatrix()

            // flip horizontally or vertically
            val scale_h = if (mFlipHorizontally) -mZoom else mZoom
            val scale_v = if (mFlipVertically) -mZoom else mZoom
            mImageMatrix.postScale(
                    scale_h, scale_v, CropBitmapUtils.getRectCenterX(mImagePoints), CropBitmapUtils.getRectCenterY(mImagePoints)
            )
            mapImagePointsByImageMatrix()

            //map the matrix(IMAGE) to the cropWindowRect(VIEW)
            mImageMatrix.mapRect(cropRect)

            // With needOffset true, no centring translation is applied and the offsets are reset
            // to zero.
            if (needOffset) {
                mZoomOffsetX = 0f
                mZoomOffsetY = 0f
            } else {
                // Centres the crop window: view width 1000, crop width 600 and crop left 150 give
                // (400/2 - 150) = 50, which moves the crop left edge to 200, the centred spot; the
                // division by scale_h is undone below.
                val leftOffset = width - cropRect.width()
                mZoomOffsetX = ((leftOffset / 2 + -cropRect.left) / scale_h)
                val topOffset = height - cropRect.height()
                mZoomOffsetY = ((topOffset / 2 + -cropRect.top) / scale_v)
            }

            // apply to image , cover the image occupy in the center
            mImageMatrix.postTranslate(mZoomOffsetX * scale_h, mZoomOffsetY * scale_v)
            cropRect.offset(mZoomOffsetX * scale_h, mZoomOffsetY * scale_v)

            // set matrix to apply
            mCropOverlayView!!.setCropWindowRect(cropRect)
            mapImagePointsByImageMatrix()
            mCropOverlayView!!.invalidate()

            // Animated calls record an undo snapshot and enable cancel and reset, unless
            // needOffset is set; unanimated calls just apply the matrix at once.
            if (animate) {
                mAnimation!!.setEndState(mImagePoints, mImageMatrix, mCropOverlayView!!.getCropWindowRect())
                imageView.startAnimation(mAnimation)
                if (!needOffset) {
                    memoryActionData()
                    mOnUIChangeListener?.onChangeCancelState(true)
                    mOnUIChangeListener?.onChangeResetState(true)
                }

            } else {
                imageView.setImageMatrix(mImageMatrix)
            }

            // update the meta data for animation use
            updateImageBounds(false)
        }
    }


    override fun onImageMoveDown(x: Float, y: Float) {
        // Anchor for the drag; each move translates by the change since the previous event, not
        // since the touch began.
        startPoint.set(x, y)
    }

    override fun onImageMove(x: Float, y: Float) {
        // The translation is step by step, so the anchor is moved to the current point after each
        // step.
        mImageMatrix.postTranslate(x - startPoint.x, y - startPoint.y)
        startPoint.set(x, y)

        imageView.setImageMatrix(mImageMatrix)
        mapImagePointsByImageMatrix()
        updateImageBounds(false)
        isChangingImage = true
        invalidate()
    }

    override fun onImageZoomDown(event: MotionEvent) {
        //记录开始缩放的值
        startDis = distance(event)
        midPoint = midPoint(event)
    }

    override fun onImageZoom(event: MotionEvent) {
        // Marks that gesture zoom was used; flip and crop-release handling then recompute mZoom
        // from the crop window before re-applying the matrix.
        useImageZoom = true
        val dis = distance(event)
        // The ratio of squared distances is square-rooted to get the scale factor: fingers moving
        // from 100 to 150 px apart give sqrt(22500/10000) = 1.5.
        val scale = sqrt(dis / startDis)
        mImageMatrix.postScale(
            scale,
            scale,    //必须中点缩放
            midPoint.x,
            midPoint.y
        )
        startDis = dis
        midPoint = midPoint(event)
        imageView.setImageMatrix(mImageMatrix)
        mapImagePointsByImageMatrix()
        updateImageBounds(false)
        isChangingImage = true
        invalidate()
    }

    override fun onImageUp(): Boolean {
        // Returns whether any correction moved or scaled the image, so the overlay can react to
        // the snap-back.
        isChangingImage = false

        //修正过度移动，先移动到边界
        return checkEdgesToBounds()
    }


    /**
     *  检测图片边缘与裁剪框的位置关系并修正
     */
    open fun checkEdgesToBounds(): Boolean {
        // Runs the scale pass and then the position pass three times. Each pass reads fresh
        // bounds, so a correction made by one pass is checked again by the next; the result is
        // true if any pass changed the matrix.
        val checkScaleX = checkScale()
        val checkPositionX = checkPosition()
        val checkScaleY = checkScale()
        val checkPositionY = checkPosition()
        val checkScale = checkScale()
        val checkPosition = checkPosition()

        return checkScaleX || checkPositionX || checkScaleY || checkPositionY || checkScale || checkPosition
    }

    open fun checkScale(): Boolean {
        // With no bitmap or crop window the rectangles stay empty, and the checks below see equal
        // edges.
        var bound = RectF()
        var cutout = RectF()
        getImageAndCropRect()?.apply {
            bound = first
            cutout = second
        }
        var type = false
        // When both horizontal image edges sit inside the crop window, the image is scaled up
        // about its centre to the window width: a 400 px image under a 500 px window scales by
        // 1.25.
        if (bound.left >= cutout.left && bound.right <= cutout.right) {
            val scale = cutout.width() / bound.width()
            imageScaleBack(scale)
            type = true
        }
        // The bounds are fetched again because the horizontal scale may already have made the
        // image tall enough.
        getImageAndCropRect()?.apply {
            bound = first
            cutout = second
        }
        if (bound.top >= cutout.top && bound.bottom <= cutout.bottom) {
            val scale = cutout.height() / bound.height()
            imageScaleBack(scale)
            type = true
        }
        return type

    }

    /**
     *  检测图片的位置
     *  在设置的范围内不操作
     *
     */
    open fun checkPosition(): Boolean {
        // Compares one snapshot of image and crop bounds; each side that leaves a gap is moved
        // back by the size of the gap.
        var bound = RectF()
        var cutout = RectF()
        getImageAndCropRect()?.apply {
            bound = first
            cutout = second
        }

        var type = false

        // The image's left edge is inside the window, so the image is moved left (a negative
        // delta) until the edges meet.
        if (bound.left > cutout.left) {
            imageMoveBack(cutout.left - bound.left, 0f)
            type = true
        }

        if (bound.top > cutout.top) {
            imageMoveBack(0f, cutout.top - bound.top)
            type = true
        }

        if (bound.right < cutout.right) {
            imageMoveBack(cutout.right - bound.right, 0f)
            type = true
        }

        if (bound.bottom < cutout.bottom) {
            imageMoveBack(0f, cutout.bottom - bound.bottom)
            type = true
        }

        return type
    }

    /**
     * Applies a view-space translation and refreshes the corners, the overlay bounds and the
     * drawing, the same follow-up a gesture step performs.
     */
    open fun imageMoveBack(x: Float, y: Float) {
        mImageMatrix.postTranslate(
            x,
            y
        )
        imageView.setImageMatrix(mImageMatrix)
        mapImagePointsByImageMatrix()
        updateImageBounds(false)
        invalidate()
    }

    /**
     * Scales about the current image centre taken from mImagePoints, so the corners must be up to
     * date before calling.
     */
    open fun imageScaleBack(scale: Float) {
        mImageMatrix.postScale(
            scale,
            scale,
            CropBitmapUtils.getRectCenterX(mImagePoints),
            CropBitmapUtils.getRectCenterY(mImagePoints)
        )
        imageView.setImageMatrix(mImageMatrix)
        mapImagePointsByImageMatrix()
        updateImageBounds(false)
        invalidate()
    }

    /**
     * Returns the bitmap bounds mapped into view coordinates paired with the crop window, or null
     * when either is missing.
     */
    open fun getImageAndCropRect(): Pair<RectF, RectF>? {
        val bm = originalBitmap ?: return null
        // the image bounds in view coordinates
        val r = RectF(0f, 0f, bm.width.toFloat(), bm.height.toFloat())
        mImageMatrix.mapRect(r)
        val cr = cropWindowRect ?: return null
        return Pair(r, cr)
    }

    /**
     * Set the crop window
     *
     * @param rect the rectangle of the cropping area
     */
    open fun setCropRect(rect: Rect?) {
        // Hands the rectangle to the overlay as its initial crop window.
        mCropOverlayView!!.setInitialCropWindowRect(rect)
    }

    /**
     * set bitmap to crop on
     *
     * @param bitmap
     */
    open fun setImageBitmap(bitmap: Bitmap) {
        // Clears the initial crop window so the new bitmap starts with a fresh one; setBitmap also
        // resets the zoom to 1.
        mCropOverlayView!!.setInitialCropWindowRect(null)
        setBitmap(bitmap)

        // calculate the zoom
        val orgRatio = width.toFloat() / height
        val cutRatio = bitmap.width.toFloat() / bitmap.height

        val w: Int
        val h: Int

        if (cutRatio > orgRatio) {
            w = width
            h = (width / cutRatio).toInt()
        } else {
            h = height
            w = (height * cutRatio).toInt()
        }

        // mZoom is 1 here after the reset, so this is the smaller of imageViewRect size over
        // fitted size; with a 900x1600 rect the example gives min(0.833, 1.975) = 0.833.
        mZoom = min(
                imageViewRect.width / (w / mZoom), imageViewRect.height / (h / mZoom)
        )

        // Applies the matrix using the full view size, which centres the crop window with the new
        // zoom.
        applyImageMatrix(width.toFloat(), height.toFloat(), false)
    }

    open fun clearImage() {
        clearImageInt()
        mCropOverlayView?.setInitialCropWindowRect(null)
    }

    /**
     * Resets all per-image state: the bitmap, rotation, flips, zoom, offsets, matrix, restore data
     * and both history lists; the listeners are told that undo and redo are unavailable.
     */
    open fun clearImageInt() {
        // if we allocated the bitmap, release it as fast as possible
        if (originalBitmap != null && mImageResource > 0) {
            originalBitmap!!.recycle()
        }
        mAnimation = null
        rotateAnimation = null
        originalBitmap = null
        mImageResource = 0

        // clean the loaded image flags for new image
        mDegreesRotated = 0
        mFlipHorizontally = false
        mFlipVertically = false
        mZoom = 1f
        mZoomOffsetX = 0f
        mZoomOffsetY = 0f
        mImageMatrix.reset()

        mRestoreCropWindowRect = null
        mRestoreDegreesRotated = 0

        imageView.setImageBitmap(null)
        setCropOverlayVisibility()

        cancelList = ArrayList()
        redoList = ArrayList()
        mOnUIChangeListener?.onChangeCancelState(false)
        mOnUIChangeListener?.onChangeRedoState(false)
    }

    /**
     * The animation start state is captured before any matrix change, so the transition runs from
     * what is on screen now.
     */
    open fun flipImageHorizontally() {
        if (mAnimation == null) {
            mAnimation = CropImageAnimation(imageView, (mCropOverlayView)!!)
        }
        mAnimation!!.setDuration(320)
        mAnimation!!.setStartState(mImagePoints, mImageMatrix, mCropOverlayView!!.getCropWindowRect())
        mCropOverlayView?.changeUIOnRotate(false)
        invalidate()
        // 手势缩放过的图片，需要先重新计算缩放比例
        if (useImageZoom) {
            applyImageMatrix(width.toFloat(), height.toFloat(), false, false)
            val w = imageViewRect.width / (mCropOverlayView!!.getCropWindowRect().width() / mZoom)
            val h = imageViewRect.height / (mCropOverlayView!!.getCropWindowRect().height() / mZoom)
            mZoom = min(w, h)
        }
        useImageZoom = false
        // XOR with true toggles the flag.
        mFlipHorizontally = mFlipHorizontally xor true
        applyImageMatrix(width.toFloat(), height.toFloat(), false)
        mAnimation!!.setEndState(mImagePoints, mImageMatrix, mCropOverlayView!!.getCropWindowRect())
        imageView.startAnimation(mAnimation)
        // Re-enables the overlay UI after 320 ms, the same length as the flip animation.
        postDelayed({ mCropOverlayView!!.changeUIOnRotate(true) }, 320)
        memoryActionData()
        mOnUIChangeListener?.onChangeCancelState(true)
        mOnUIChangeListener?.onChangeResetState(true)
    }

    /**
     * get the whole bitmap rectangle
     */
    open val wholeImageRect: Rect?
        get() {
            val bm = originalBitmap ?: return null

            val orgWidth = bm.width
            val orgHeight = bm.height

            return Rect(0, 0, orgWidth, orgHeight)
        }

    /**
     * Gets the cropped image relative to the original bitmap
     */
    open val croppedImage: Bitmap?
        get() {
            var bitmap: Bitmap? = null
            if (originalBitmap == null) {
                return null
            }

            try {
                // Gives the bitmap, the crop corners in bitmap pixels, the rotation and both flips
                // to CropBitmapUtils; an OutOfMemoryError is logged and yields null.
                bitmap = CropBitmapUtils.cropBitmapObjectHandleOOM(
                        originalBitmap, cropPoints, mDegreesRotated, mFlipHorizontally, mFlipVertically
                ).bitmap
            } catch (e: OutOfMemoryError) {
                LogKit.e(TAG, "CropImageView.kt#getCroppedImage failed. Msg:${e.message}", e)
            }

            return bitmap
        }

    public override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // only a real size change needs the crop window restored
        mSizeChanged = oldW > 0 && oldH > 0
    }

    /**
     * Runs the animated view rotation first; the matrix rotation happens when that animation ends.
     */
    open fun rotateImage(degrees: Int) {
        rotateImageView(degrees)
    }

    open fun rotateImageReal(degrees: Int) {
        // to valid range rotate
        val rotation = if (degrees < 0) {
            degrees % 360 + 360
        } else {
            degrees % 360
        }

        // Rotations near 90 or 270 swap the crop window's width and height, and the flip flags
        // swap with them because the image axes trade places.
        val changeXY = rotation in 46..134 || rotation in 216..304

        // adjust the zoom if the rotation changes the image dimensions
        val imageRect = CropBitmapUtils.RECT

        imageRect.set(mCropOverlayView!!.getCropWindowRect())

        val halfWidth = (if (changeXY) imageRect.height() else imageRect.width()) / 2f
        val halfHeight = (if (changeXY) imageRect.width() else imageRect.height()) / 2f

        if (changeXY) {
            val flip = mFlipHorizontally
            mFlipHorizontally = mFlipVertically
            mFlipVertically = flip
        }

        // calc the new degrees then concat a new matrix
        mImageMatrix.invert(mImageInverseMatrix)
        // Maps the crop window centre and a view-space unit vector from (0,0) to (1,0) into bitmap
        // coordinates under the old matrix.
        CropBitmapUtils.POINTS[0] = CropBitmapUtils.RECT.centerX() //裁剪框中心点当前位置
        CropBitmapUtils.POINTS[1] = CropBitmapUtils.RECT.centerY()
        CropBitmapUtils.POINTS[2] = 0f //单位向量，用于计算缩放量
        CropBitmapUtils.POINTS[3] = 0f
        CropBitmapUtils.POINTS[4] = 1f
        CropBitmapUtils.POINTS[5] = 0f
        mImageInverseMatrix.mapPoints(CropBitmapUtils.POINTS)

        // Keeps the total in 0..359: 270 plus 180 gives 450 % 360 = 90.
        mDegreesRotated = ((mDegreesRotated + degrees) % 360 + 360) % 360
        applyImageMatrix(width.toFloat(), height.toFloat(), false)
        mImageMatrix.mapPoints(CropBitmapUtils.POINTS2, CropBitmapUtils.POINTS)

        // Length of the unit vector under the new matrix, that is, how much the new matrix scales
        // compared with the old; dividing mZoom by it keeps the on-screen size unchanged, and the
        // result is held at 1 or more.
        val dItem = (CropBitmapUtils.POINTS2[4] - CropBitmapUtils.POINTS2[2]).toDouble().pow(2.0)
        mZoom = mZoom / sqrt(
                (CropBitmapUtils.POINTS2[5] - CropBitmapUtils.POINTS2[3]).toDouble().pow(2.0) + dItem
        ).toFloat()
        mZoom = mZoom.coerceAtLeast(1f)
        //缩放后裁剪框可能移出可放大区域
        applyImageMatrix(width.toFloat(), height.toFloat(), false)

        // map the crop window center with the new matrix
        mImageMatrix.mapPoints(CropBitmapUtils.POINTS2, CropBitmapUtils.POINTS)
        val dItem0 = (CropBitmapUtils.POINTS2[4] - CropBitmapUtils.POINTS2[2]).toDouble().pow(2.0)
        val diagonal = sqrt(
                (CropBitmapUtils.POINTS2[5] - CropBitmapUtils.POINTS2[3]).toDouble().pow(2.0) + dItem0
        ).toFloat()

        // The old half-sizes, swapped for quarter turns, are scaled by the same ratio around the
        // re-mapped centre to form the new crop window.
        val halfWidthH = halfWidth * diagonal
        val halfHeightH = halfHeight * diagonal

        CropBitmapUtils.RECT.set(
                CropBitmapUtils.POINTS2[0] - halfWidthH, CropBitmapUtils.POINTS2[1] - halfHeightH, CropBitmapUtils.POINTS2[0] + halfWidthH, CropBitmapUtils.POINTS2[1] + halfHeightH
        )

        mCropOverlayView?.resetCropOverlayView() // Reset the view
        mCropOverlayView?.setCropWindowRect(CropBitmapUtils.RECT)
        applyImageMatrix(width.toFloat(), height.toFloat(), false)
        // Recomputes mZoom so the rotated crop window fills imageViewRect, re-applies the matrix
        // and records the rotation as one undo step.
        val w = imageViewRect.width / (mCropOverlayView!!.getCropWindowRect().width() / mZoom)
        val h = imageViewRect.height / (mCropOverlayView!!.getCropWindowRect().height() / mZoom)
        mZoom = min(w, h)
        applyImageMatrix(width.toFloat(), height.toFloat(), false)
        memoryActionData()
        mOnUIChangeListener?.onChangeCancelState(true)
        mOnUIChangeListener?.onChangeResetState(true)
    }

    open fun rotateImageView(degrees: Int) {
        mCropOverlayView!!.changeUIOnRotate(false)
        // Drives both the overlay and the image view from scale 1 and angle 0 to minLengthFactor
        // and the given degrees over 320 ms; only view properties change, not mImageMatrix.
        rotateAnimation =
                ValueAnimator.ofFloat(0f, 1f).setDuration(320)

        // The crop width is compared with the rect's height, and the height with its width,
        // because after a quarter turn they trade places: crop 800x600 in a 900x1600 rect gives
        // min(1.125, 2.67) = 1.125.
        val w = imageViewRect.height / mCropOverlayView!!.getCropWindowRect().width()
        val h = imageViewRect.width / mCropOverlayView!!.getCropWindowRect().height()
        val minLengthFactor = min(w, h)
        val animator = rotateAnimation ?: return
        animator.repeatCount = 0
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            val scaleF: Float = 1f - (1f - minLengthFactor) * progress
            val currentRotate: Float = degrees * progress
            mCropOverlayView!!.scaleX = scaleF
            mCropOverlayView!!.scaleY = scaleF
            mCropOverlayView!!.rotation = currentRotate
            imageView.rotation = currentRotate
            imageView.scaleX = scaleF
            imageView.scaleY = scaleF
        }
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                rotateAnimation?.removeAllListeners()
                rotateAnimation = null
            }

            // Resets the view properties and applies the real rotation to the matrix, so the final
            // frame and the matrix result line up.
            override fun onAnimationEnd(animation: Animator) {
                rotateAnimation = null
                mCropOverlayView!!.scaleX = 1F
                mCropOverlayView!!.scaleY = 1F
                mCropOverlayView!!.rotation = 0F
                imageView.rotation = 0F
                imageView.scaleX = 1F
                imageView.scaleY = 1F
                mCropOverlayView!!.changeUIOnRotate(true)
                rotateImageReal(degrees)
                invalidate()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Handle crop window change: when the change is finished, zoom the image so the crop window
     * fills the view; while in progress (or the first time) only re-apply the matrix if the crop
     * window is out of the view bounds.
     *
     * @param inProgress is the crop window change is in progress
     * @param animate    if to animate the change transition
     * @param isFirst    whether it is the first layout of the crop window
     */
    open fun handleCropWindowChanged(
            inProgress: Boolean, animate: Boolean, isFirst: Boolean = false
    ) {
        // Callbacks that arrive before layout or without a bitmap are ignored.
        val viewWidth = width
        val viewHeight = height
        if (originalBitmap != null && viewWidth > 0 && viewHeight > 0) {
            val cropRect = mCropOverlayView!!.getCropWindowRect()
            // Runs on crop release. The zoom step is posted so it runs after the overlay finishes
            // the current event, and the flip and rotate controls come back after 200 ms.
            if (!inProgress && !isFirst) {
                handler.post {
                    // The zoom at which the crop window fills imageViewRect: with mZoom 1 and a
                    // 450x800 window in a 900x1600 rect, min(2, 2) = 2.
                    val scale = min(
                            imageViewRect.width / (cropRect.width() / mZoom),
                            imageViewRect.height / (cropRect.height() / mZoom)
                    )
                    if (scale > 0) {
                        if (animate) {
                            if (mAnimation == null) {
                                mAnimation = CropImageAnimation(imageView, (mCropOverlayView)!!)
                            }
                            mAnimation!!.setStartState(
                                    mImagePoints, mImageMatrix, mCropOverlayView!!.getCropWindowRect()
                            )
                        }
                        mZoom = scale
                        // After a pinch, a first pass places the image with that zoom and the
                        // scale is measured again from the same crop rectangle.
                        if (useImageZoom) {
                            applyImageMatrix(viewWidth.toFloat(), viewHeight.toFloat(), false, false)
                            val newScale = min(
                                    imageViewRect.width / (cropRect.width() / mZoom),
                                    imageViewRect.height / (cropRect.height() / mZoom)
                            )
                            mZoom = newScale
                        }
                        // The animated pass also records an undo snapshot and enables cancel and
                        // reset.
                        applyImageMatrix(viewWidth.toFloat(), viewHeight.toFloat(), true, false)
                        useImageZoom = false
                    }
                    mCropOverlayView?.hideUI(true, true)
                }
                handler.postDelayed({ onChangeFlipRotateVisiable(true) }, 200)
                return
            }
            if (handler != null) {
                // Any further move drops all pending posts on this handler, including a queued
                // release zoom or visibility change.
                handler.removeCallbacksAndMessages(null)
            }
            // While dragging, the matrix is re-applied only when the crop window has gone outside
            // the view.
            if (cropRect.left < 0 || cropRect.top < 0 || cropRect.right > viewWidth || cropRect.bottom > viewHeight) {
                applyImageMatrix(viewWidth.toFloat(), viewHeight.toFloat(), false)
            }
        }
    }

    /**
     * Update the scale factor between the actual image bitmap and the shown image
     */
    open fun updateImageBounds(clear: Boolean) {
        if (originalBitmap != null && !clear) {
            // Bitmap pixels per view pixel on each axis: if 100 bitmap pixels map to 50 view
            // pixels, the factor is 2.
            val x = 100f / CropBitmapUtils.getRectWidth(mScaleImagePoints)
            val y = 100f / CropBitmapUtils.getRectHeight(mScaleImagePoints)
            mCropOverlayView!!.setCropWindowLimits(width, height, x, y)
        }

        // set the bitmap rectangle and update the crop window after scale factor is set
        mCropOverlayView!!.setBounds(if (clear) null else mImagePoints, width, height)
    }

    /**
     * Set the bitmap to show and reset the crop window
     */
    open fun setBitmap(bitmap: Bitmap?){
        // Resets all state first, then lays the image out in imageViewRect without centring
        // offsets.
        clearImageInt()
        originalBitmap = bitmap
        imageView.setImageBitmap(originalBitmap)
        applyImageMatrix(imageViewRect.width.toFloat(), imageViewRect.height.toFloat(), false, true)

        if (mCropOverlayView != null) {
            mCropOverlayView!!.resetCropOverlayView()
            setCropOverlayVisibility()
        }
    }

    /**
     * Set visibility of crop overlay to hide it when there is no image.
     */
    open fun setCropOverlayVisibility() {
        if (mCropOverlayView != null) {
            mCropOverlayView!!.visibility = if (originalBitmap != null) VISIBLE else INVISIBLE
        }
    }


    /**
     * When the image view bounds have changed it may cause image transformation such as when the
     * screen orientation changed.<br></br>
     * This operation requires to reset the cropping window rectangle to the same relative placing.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // mLayoutWidth and mLayoutHeight are set only by onMeasure when a bitmap exists; otherwise
        // the overlay bounds are cleared.
        if (mLayoutWidth > 0 && mLayoutHeight > 0) {
            // Get the current layout params so we can change it.
            val layoutParams = this.layoutParams

            // Change the height to the new height.
            layoutParams.width = mLayoutWidth
            layoutParams.height = mLayoutHeight

            // set the layout params back.
            this.layoutParams = layoutParams
            if (originalBitmap != null) {
                val w = (right - left).toFloat()
                val h = (bottom - top).toFloat()
                applyImageMatrix(w, h, false, true)
                // restore render params
                mRestoreCropWindowRect?.apply cut@{
                    // A saved rotation different from the initial one is applied before the saved
                    // crop rectangle is mapped, so the rectangle lands on the rotated image.
                    if (mRestoreDegreesRotated != mInitialDegreesRotated) {
                        mDegreesRotated = mRestoreDegreesRotated
                        applyImageMatrix(w, h, false, true)
                        mRestoreDegreesRotated = 0
                    }

                    // Map restored crop window rectangle
                    mImageMatrix.mapRect(this@cut)
                    mCropOverlayView?.setCropWindowRect(this@cut)
                    handleCropWindowChanged(false, false, true)
                    mRestoreCropWindowRect = null
                } ?: run {
                    if (mSizeChanged) {
                        mSizeChanged = false
                        handleCropWindowChanged(false, false, true)
                    }
                }
                // Every such layout appends a snapshot, which gives the undo history its baseline.
                memoryActionData()
            } else {
                updateImageBounds(true)
            }
        } else {
            updateImageBounds(true)
        }
    }

    /**
     * Measure the view according to the image ratio
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Set the view bounds
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (originalBitmap != null) {

            // Get desired width and height based on image ratio scale
            if (heightSize == 0) {
                heightSize = originalBitmap!!.height
            }
            var ratioWidth: Double = Double.POSITIVE_INFINITY
            var ratioHeight: Double = Double.POSITIVE_INFINITY
            // A ratio stays infinite on an axis where the bitmap already fits. The smaller finite
            // ratio wins: a 2000x1000 bitmap with 1000x1500 available gives ratioWidth 0.5, so
            // 1000x500.
            if (widthSize < originalBitmap!!.width) {
                ratioWidth = widthSize.toDouble() / originalBitmap!!.width
            }
            if (heightSize < originalBitmap!!.height) {
                ratioHeight = heightSize.toDouble() / originalBitmap!!.height
            }

            val w: Int
            val h: Int
            if (ratioWidth == Double.POSITIVE_INFINITY && ratioHeight == Double.POSITIVE_INFINITY) {
                w = originalBitmap!!.width
                h = originalBitmap!!.height
            } else if (ratioWidth <= ratioHeight) {
                // priority width
                w = widthSize
                h = (ratioWidth * originalBitmap!!.height).toInt()
            } else {
                // priority height
                h = heightSize
                w = (ratioHeight * originalBitmap!!.width).toInt()
            }

            // Evaluate the image width and height based on the measure mode
            val measuredWidth = getOnMeasureSpec(widthMode, widthSize, w)
            val measuredHeight = getOnMeasureSpec(heightMode, heightSize, h)
            mLayoutWidth = measuredWidth
            mLayoutHeight = measuredHeight
            setMeasuredDimension(mLayoutWidth, mLayoutHeight)
        } else {
            setMeasuredDimension(widthSize, heightSize)
        }
    }

    /**
     * Each change adjusts the matrix and then notifies the release or move listener with the crop
     * rectangle in bitmap pixels, depending on inProgress.
     */
    override fun onCropWindowChanged(inProgress: Boolean, isFirst: Boolean) {
        handleCropWindowChanged(inProgress, true, isFirst)
        val listener = mOnCropOverlayReleasedListener
        if (listener != null && !inProgress) {
            listener.onCropOverlayReleased(cropRect)
        }

        val movedListener = mOnSetCropOverlayMovedListener
        if (movedListener != null && inProgress) {
            movedListener.onCropOverlayMoved(cropRect)
        }
    }

    override fun onChangeFlipRotateVisiable(show: Boolean) {
        if (mOnUIChangeListener != null) {
            mOnUIChangeListener!!.onChangeFlipRotateVisiable(show)
        }
    }

    override fun onChangeFlipRotateClickalbe(clickable: Boolean) {
        if (mOnUIChangeListener != null) {
            mOnUIChangeListener!!.onChangeFlipRotateClickable(clickable)
        }
    }

    /**
     * Called by the overlay to record the current state as an undoable step.
     */
    override fun needMemoryCancelRedoData() {
        memoryActionData()
        mOnUIChangeListener?.onChangeCancelState(true)
        mOnUIChangeListener?.onChangeResetState(true)
    }

    /**
     * True while the matrix animation has started and not ended, or while a view rotation
     * animation is held.
     */
    open fun isChanging(): Boolean {
        return if (mAnimation != null && mAnimation!!.hasStarted()
                && (mAnimation != null && !mAnimation!!.hasEnded())
        ) {
            true
        } else {
            rotateAnimation != null
        }
    }

    /**
     * The result of cropping.
     */
    open class CropResult(
            /** the original bitmap used for cropping  */
            open val originalBitmap: Bitmap?,
            /** The bitmap cropped from the original bitmap.  */
            open val bitmap: Bitmap?,
            /** the error that occurred during cropping.  */
            open val error: Exception?,
            /** The 4 points representing the cropping window on the source bitmap.  */
            open val cropPoints: FloatArray,
            /** the rectangle in the source bitmap that is cropped  */
            open val cropRect: Rect?,
            /** The original bitmap full rectangle  */
            open val wholeImageRect: Rect?,
            /** Rotation applied on image in degrees  */
            open val rotation: Int,
            /** Scale down sample level of the original image  */
            open val sampleSize: Int
    )

    /**
     * Stores the parameters and passes them on to the overlay.
     */
    open fun setMobParams(creationId: String?, shootWay: String?) {
        this.creationId = creationId
        this.shootWay = shootWay
        mCropOverlayView?.setMobParams(creationId, shootWay)
    }

    open fun setOnSetCropOverlayMovedListener(listener: OnSetCropOverlayMovedListener?) {
        mOnSetCropOverlayMovedListener = listener
    }

    open fun setOnSetCropOverlayReleasedListener(listener: OnSetCropOverlayReleasedListener?) {
        mOnCropOverlayReleasedListener = listener
    }

    open fun setOnUIChangeListener(listener: OnUIChangeLiestener?) {
        mOnUIChangeListener = listener
    }

    interface OnSetCropOverlayReleasedListener {
        fun onCropOverlayReleased(rect: Rect?)
    }

    interface OnSetCropOverlayMovedListener {
        fun onCropOverlayMoved(rect: Rect?)
    }


    /**
     * Lets the host enable or disable the undo, reset and redo controls and show or disable the
     * flip and rotate buttons.
     */
    interface OnUIChangeLiestener {
        fun onChangeCancelState(supportCancel: Boolean)
        fun onChangeResetState(supportReset: Boolean)
        fun onChangeRedoState(supportRedo: Boolean)
        fun onChangeFlipRotateVisiable(show: Boolean)
        fun onChangeFlipRotateClickable(clickable: Boolean)
    }


    interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }


    companion object {
        const val TAG = "CropImageView"

        /**
         * Chooses the measured size from the spec mode: EXACTLY takes the spec, AT_MOST takes the
         * smaller of desired and spec, and anything else takes the desired size.
         */
        fun getOnMeasureSpec(measureSpecMode: Int, measureSpecSize: Int, desiredSize: Int): Int {
            return when (measureSpecMode) {
                View.MeasureSpec.EXACTLY -> {
                    measureSpecSize
                }
                View.MeasureSpec.AT_MOST -> {
                    min(desiredSize, measureSpecSize)
                }
                View.MeasureSpec.UNSPECIFIED -> {
                    desiredSize
                }
                else -> {
                    desiredSize
                }
            }
        }
    }

    // 记录当前状态，用于撤销和重做
    open fun memoryActionData() {
        // The points, matrix and rectangle are copied into new objects so later edits do not
        // change a stored snapshot.
        var imagePoints = FloatArray(8)
        var matrix = Matrix()
        var rectf = RectF()
        System.arraycopy(mImagePoints, 0, imagePoints, 0, 8)
        matrix.set(mImageMatrix)
        rectf.set(mCropOverlayView!!.getCropWindowRect())
        // A new action drops the redo branch and tells the listener that redo is no longer
        // available.
        redoList.clear()
        mOnUIChangeListener?.onChangeRedoState(false)
        cancelList.add(
                MemoryCancelRedoData(
                        imagePoints,
                        matrix,
                        rectf,
                        mZoom,
                        mFlipHorizontally,
                        mFlipVertically,
                        mDegreesRotated
                )
        )

    }

    /**
     * 撤销到上一步
     */
    open fun startCancelAnimation() {
        // The last entry is the current state, so at least two are needed to step back.
        if (cancelList.size <= 1) {
            return
        }
        if (mAnimation == null) {
            mAnimation = CropImageAnimation(imageView, (mCropOverlayView)!!)
        }
        mAnimation?.let { animation ->
            animation.setDuration(320)
            animation.setStartState(mImagePoints, mImageMatrix, mCropOverlayView!!.getCropWindowRect())

            // The current state moves to redoList and the new last entry becomes the target of the
            // animation and the restored matrix, zoom, flips and rotation.
            redoList.add(cancelList.last())
            cancelList.removeLast()
            animation.setEndState(
                    cancelList.last().boundPoints,
                    cancelList.last().imageMatrix,
                    cancelList.last().cropWindowRect
            )

            imageView.startAnimation(animation)
            mImageMatrix.set(cancelList.last().imageMatrix)
            mZoom = cancelList.last().mZoom
            mFlipHorizontally = cancelList.last().mFlipHorizontally
            mFlipVertically = cancelList.last().mFlipVertically
            mDegreesRotated = cancelList.last().mDegreesRotated

            // Undo is disabled once only the baseline is left.
            if (cancelList.size <= 1) {
                mOnUIChangeListener?.onChangeCancelState(false)
            }

            mOnUIChangeListener?.onChangeRedoState(true)

            // The corners and overlay limits are refreshed from the restored matrix, and the
            // overlay UI is held off for the 320 ms of the animation.
            mapImagePointsByImageMatrix()
            updateImageBounds(false)

            mCropOverlayView?.changeUIOnRotate(false)
            handler.postDelayed({ mCropOverlayView?.changeUIOnRotate(true) }, 320)
            invalidate()
        }
    }

    /**
     * 重做撤销的一步
     */
    open fun startRedoAnimation() {
        if (redoList.isEmpty()) {
            return
        }

        // Runs only when an animation object already exists; undo creates one if it is missing.
        mAnimation?.let { animation ->
            animation.setDuration(320)
            animation.setStartState(mImagePoints, mImageMatrix, mCropOverlayView!!.getCropWindowRect())
            // The most recent undone entry is applied and then moved back onto cancelList, so undo
            // can reverse it again.
            val item = redoList.last()

            animation.setEndState(item.boundPoints, item.imageMatrix, item.cropWindowRect)
            imageView.startAnimation(animation)
            mImageMatrix.set(item.imageMatrix)
            mZoom = item.mZoom
            mFlipHorizontally = item.mFlipHorizontally
            mFlipVertically = item.mFlipVertically
            mDegreesRotated = item.mDegreesRotated
            redoList.removeLast()
            if (redoList.isEmpty()) {
                mOnUIChangeListener?.onChangeRedoState(false)
            }
            cancelList.add(item)
            mOnUIChangeListener?.onChangeCancelState(true)
            mapImagePointsByImageMatrix()
            updateImageBounds(false)
            mCropOverlayView?.changeUIOnRotate(false)
            handler.postDelayed({ mCropOverlayView?.changeUIOnRotate(true) }, 320)

            invalidate()
        }
    }
}

/*
 * A full-screen layout that takes every touch on the recording view and fans it out to several
 * gesture detectors and helpers. It passes their results to one OnGestureListener set by the
 * caller. onTouchEvent is the hub: each event goes to the scale, rotate and move detectors. Tap
 * and fling detection get the event only while one finger is down; otherwise they get a synthetic
 * cancel. The event then goes to tap-to-focus, and to exposure or else zoom. onTouch reports raw
 * down, up and pointer events first. onInterceptTouchEvent lets an OnInterceptListener take a drag
 * away from child views.
 */
package com.volcengine.effectone.recorderui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.volcengine.effectone.recorderui.gesture.MoveGestureDetector
import com.volcengine.effectone.recorderui.gesture.OnGestureListener
import com.volcengine.effectone.recorderui.gesture.OnInterceptListener
import com.volcengine.effectone.recorderui.gesture.RotateGestureDetector
import com.volcengine.effectone.recorderui.helper.EORecordExposureHelper
import com.volcengine.effectone.recorderui.helper.EORecordZoomHelper

import gesturedetector.HandlerGestureDetector

import java.lang.reflect.Field

/**
 * 录制手势框架
 * 分发触屏事件，主要为提供录制事件给业务方
 */
class VideoRecordGestureLayout : FrameLayout,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {

    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var mGestureDetector: HandlerGestureDetector? = null
    /**
     * Last scale factor the listener accepted in onScale, reported once in onScaleEnd; it is the
     * ratio between two events, not a running product.
     */
    private var mScaleFactor = 1.0f

    /**
     * Stored squared so isConsideredDoubleTap2 can compare squared distances without a square
     * root.
     */
    private var mDoubleTapSlopSquare = 0f
    /**
     * Up position of the previous single tap, written by onSingleTapUp and read when the second
     * tap of a double tap lifts.
     */
    private var mFirstUpX = 0f
    private var mFirstUpY = 0f
    private var onGestureListener: OnGestureListener? = null

    private var mRotationGestureDetector: RotateGestureDetector? = null
    private var mMoveGestureDetector: MoveGestureDetector? = null
    /**
     * Becomes true once any event has more than one pointer and stays true until the next
     * ACTION_DOWN.
     */
    private var isTwoPoint = false

    private var mOnInterceptListener: OnInterceptListener? = null
    /**
     * Start point of the current gesture, handed to the intercept listener on every later event.
     */
    private var downX = 0f
    private var downY = 0f

    // 曝光
    internal var onExposureListener: OnExposureListener? = null
    /**
     * Lazy, but the init block touches it, so it is built during construction.
     */
    internal val exposureHelper: EORecordExposureHelper by lazy {
        EORecordExposureHelper(context, this)
    }

    // 点击对焦 & 缩放
    private val focusHelper: GestureDetector by lazy {
        GestureDetector(context, gestureListener)
    }
    private val zoomHelper: EORecordZoomHelper by lazy {
        EORecordZoomHelper()
    }
    private var focusEnableListener: OnFocusEnable? = null

    init {
        exposureHelper.setExposureListener(object : EORecordExposureHelper.SimpleChangeListener() {
            // The helper's level is inverted before it is reported: level 30 reaches the listener
            // as 70.
            override fun onChanged(level: Int) {
                // 反转曝光等级后回调
                onExposureListener?.setExposureValue(100 - level)
            }
        })
    }

    private val gestureListener by lazy {
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // 是否支持点击屏幕对焦
                if (focusEnableListener?.focusEnable() == false) return true
                if (focusAtPoint(e)) {
                    exposureHelper.showFocusIcon(e.x, e.y)
                    // After a new focus point the exposure value returns to 50, which the
                    // inversion maps to 50 as well.
                    onExposureListener?.setExposureValue(50)
                }
                return true
            }
        }
    }


    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun focusAtPoint(e: MotionEvent?): Boolean {
        if (e != null) {
            // The tap position is passed with the view size and screen density so the helper can
            // place it within the view.
            zoomHelper.setFocusValue(
                e.x,
                e.y,
                width,
                height,
                context.resources.displayMetrics.density
            )
        }
        return true
    }

    private fun isConsideredDoubleTap2(secondUp: MotionEvent): Boolean {
        val deltaX = secondUp.x - mFirstUpX
        val deltaY = secondUp.y - mFirstUpY
        // Example: slop 100 px gives 10000; first up (100,100), second up (150,180) gives 2500 +
        // 6400 = 8900, so it counts as a double tap.
        return deltaY * deltaY + deltaX * deltaX < mDoubleTapSlopSquare
    }

    private fun isConsideredEdge(
        e: MotionEvent,
        width: Int,
        height: Int,
        widthEdge: Int,
        heightEdge: Int
    ): Boolean {
        // True if the point lies inside the band along any of the four sides. With width 1080 and
        // widthEdge 108, x = 50 or x = 1000 is an edge.
        return if (e.x < widthEdge || width - e.x < widthEdge || e.y < heightEdge || height - e.y < heightEdge) {
            true
        } else false
    }

    @SuppressLint("SoonBlockedPrivateApi")
    fun initLayout(context: Context) {
        // The rotate and move listeners declared further down are already set here, because Kotlin
        // runs all property initializers before a secondary constructor's body.
        mRotationGestureDetector = RotateGestureDetector(context, mSimpleOnRotateGestureListener)
        mMoveGestureDetector = MoveGestureDetector(context, mSimpleOnMoveGestureListener)
        // A main-thread Handler is passed only when this runs off the main thread; on the main
        // thread null is passed.
        mGestureDetector = HandlerGestureDetector(
            context, this,
            if (Looper.getMainLooper() != Looper.myLooper()) Handler(Looper.getMainLooper()) else null
        )
        // Double-tap callbacks come back to this class, where onDoubleTapEvent does the real work.
        mGestureDetector!!.gestureDetector.setOnDoubleTapListener(this)
        val scaleGestureDetector = ScaleGestureDetector(
            context, this,
            if (Looper.getMainLooper() != Looper.myLooper()) Handler(Looper.getMainLooper()) else null
        )
        val doubleTapTouchSlop = ViewConfiguration.get(this.context).scaledDoubleTapSlop.toFloat()
        mDoubleTapSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop
        // Makes onTouch run ahead of onTouchEvent for every event; onTouch returns false, so
        // onTouchEvent still runs.
        this@VideoRecordGestureLayout.setOnTouchListener(this)
        val spanSlopField: Field
        try {
            // Reflection raises the detector's minimum span to six times its span slop. Fingers
            // must then be farther apart before a pinch counts as scaling.
            spanSlopField = scaleGestureDetector.javaClass.getDeclaredField("mSpanSlop")
            spanSlopField.isAccessible = true
            val spanSlopValue = spanSlopField[scaleGestureDetector] as Int
            val mMinSpan = scaleGestureDetector.javaClass.getDeclaredField("mMinSpan")
            mMinSpan.isAccessible = true
            mMinSpan.set(scaleGestureDetector, spanSlopValue * 6)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        this.scaleGestureDetector = scaleGestureDetector
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // 不处理 onDoubleTap 事件, 处理 onDoubleTapEvent
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // Only the second tap's ACTION_UP is handled, so the check uses where the finger lifted.
        if (e.action != MotionEvent.ACTION_UP) {
            return false
        }
        val width = measuredWidth
        val height = measuredHeight
        // Taps inside a 10% band at each side are ignored. On 1080x1920 that is 108 px left and
        // right and 192 px top and bottom.
        val widthEdage = width / 10
        val heightEdage = height / 10
        if (onGestureListener == null) {
            return false
        }
        if (!isConsideredDoubleTap2(e)) {
            return false
        }
        return if (isConsideredEdge(e, width, height, widthEdage, heightEdage)) {
            false
        } else onGestureListener!!.onDoubleClick(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
        // 不处理 onDown 事件
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return if (onGestureListener == null) {
            false
        } else onGestureListener!!.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        // ACTION_DOWN is never intercepted, so children still get the start of the gesture; only
        // its position is kept.
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            return false
        } else if (mOnInterceptListener != null && mOnInterceptListener!!.onInterceptMove(ev, downX, downY)) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLongPress(e: MotionEvent) {
        if (onGestureListener == null) {
            return
        }
        onGestureListener!!.onLongPress(e, this)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (null == onGestureListener) {
            return false
        }
        val res = onGestureListener!!.onScale(detector)
        // The factor is kept only when the listener accepts the step, so onScaleEnd reports the
        // last accepted one.
        if (res) {
            mScaleFactor = detector.scaleFactor
        }
        return res
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return if (null == onGestureListener) {
            false
        } else onGestureListener!!.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (null == onGestureListener) {
            return
        }
        onGestureListener!!.onScaleEnd(mScaleFactor)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // A null first event means the detector has no down for this scroll, so nothing is
        // forwarded.
        if (e1 == null) {
            return false
        }
        if (null == onGestureListener) {
            return false
        }
        onGestureListener!!.onScroll(e1, e2, distanceX, distanceY)
        // Returns true whatever the listener did with the scroll.
        return true
    }

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return if (null == onGestureListener) {
            false
        } else onGestureListener!!.onSingleTapConfirmed(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Saved before the listener check so double-tap distance works even when no listener is
        // set.
        mFirstUpX = e.x
        mFirstUpY = e.y
        return if (null == onGestureListener) {
            false
        } else onGestureListener!!.onSingleTapUp(e)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (null == onGestureListener) {
            return false
        }
        onGestureListener!!.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onGestureListener!!.onDown(event)
            }
            // A cancel is reported as an up, so the listener sees every gesture end.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onGestureListener!!.onUp(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                onGestureListener!!.onPointerDown()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onGestureListener!!.onPointerUp()
            }
        }
        // Returns false so the view goes on to call onTouchEvent.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // These three detectors get every event, whether one finger or several.
        scaleGestureDetector?.onTouchEvent(event)
        mRotationGestureDetector?.onTouchEvent(event)
        mMoveGestureDetector?.onTouchEvent(event)
        val action = event.action
        if (action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            isTwoPoint = false
        }
        if (event.pointerCount > 1) {
            isTwoPoint = true
        }
        // Once a second finger has appeared, tap detection stays cut off until the next
        // ACTION_DOWN, even after that finger lifts.
        if (!isTwoPoint) {
            mGestureDetector?.onTouchEvent(event)
        } else {
            val cancel = SystemClock.uptimeMillis()
            // A zero-position cancel, sent on each multi-finger event, makes the detector drop any
            // pending tap or long press, so a pinch never ends as a tap. It is built here, so it
            // is recycled right away.
            val event2 = MotionEvent.obtain(
                cancel, cancel, MotionEvent.ACTION_CANCEL,
                0.0f, 0.0f, 0
            )
            mGestureDetector?.onTouchEvent(event2)
            event2.recycle()
        }

        // 手动处理下点击事件捕获手指不松开，滑动屏幕的场景（单点对焦直接走到onTouchEvent了，捕获不到touch事件）
        focusHelper.onTouchEvent(event)
        // Exposure gets the event first; zoom sees it only when exposure does not consume it.
        if (!exposureHelper.onTouchEvent(event)) {
            zoomHelper.onTouchEvent(event)
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true
    }

    fun resetValues() {
        // Sets the zoom helper's current zoom back to 0.
        zoomHelper.setCurrentZoom(0.0f)
    }

    fun setExposureListener(listener: OnExposureListener?) {
        onExposureListener = listener
    }

    fun setOnFocusEnable(listener: OnFocusEnable?) {
        focusEnableListener = listener
    }

    /**
     * Rotation steps are forwarded as degree deltas. Begin and step always return true, so the
     * detector keeps tracking with no listener set.
     */
    private val mSimpleOnRotateGestureListener: RotateGestureDetector.SimpleOnRotateGestureListener = object : RotateGestureDetector.SimpleOnRotateGestureListener() {
        override fun onRotate(detector: RotateGestureDetector): Boolean {
            val rotationDegreesDelta = detector.rotationDegreesDelta
            onGestureListener?.onRotation(rotationDegreesDelta)
            return true
        }

        override fun onRotateBegin(detector: RotateGestureDetector): Boolean {
            onGestureListener?.onRotationBegin(detector)
            return true
        }

        override fun onRotateEnd(detector: RotateGestureDetector) {
            val rotationDegreesDelta = detector.rotationDegreesDelta
            onGestureListener?.onRotationEnd(rotationDegreesDelta)
        }
    }

    /**
     * Passed straight to the rotation detector; it has no effect on scale or move.
     */
    fun setSloppyExtra(extra: Int) {
        mRotationGestureDetector?.setSloppyExtra(extra)
    }

    /**
     * Forwards move events to the listener and always returns true, so the detector keeps tracking
     * even when no listener is set.
     */
    private val mSimpleOnMoveGestureListener: MoveGestureDetector.OnMoveGestureListener = object : MoveGestureDetector.OnMoveGestureListener {
        override fun onMove(detector: MoveGestureDetector): Boolean {
            onGestureListener?.onMove(detector)
            return true
        }

        override fun onMoveBegin(detector: MoveGestureDetector, downX: Float, downY: Float): Boolean {
            onGestureListener?.onMoveBegin(detector, downX, downY)
            return true
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            onGestureListener?.onMoveEnd(detector)
        }
    }

    fun setOnZoomListener(listener: OnZoomListener?) {
        // The zoom listener is held only by the helper, not by this layout.
        zoomHelper.setZoomListener(listener)
    }

    fun setOnInterceptListener(l: OnInterceptListener) {
        mOnInterceptListener = l
    }

    fun setOnGestureListener(listener: OnGestureListener) {
        onGestureListener = listener
    }
}

// Stands in for the VE SDK's gesture event (the effect engine is not rebuilt): event and gesture type, coordinates.
package com.ss.android.vesdk.gesture;

public class VEGesture {
  public enum EventType { TOUCH_DOWN, PAN, TOUCH_UP, TOUCH_LONG, DB_CLICK }

  public enum GestureType { TAP, PAN, ROTATE, SCALE }

  private final EventType eventType;
  private final GestureType gestureType;
  private final float[] values;

  private VEGesture(EventType eventType, GestureType gestureType, float... values) {
    this.eventType = eventType;
    this.gestureType = gestureType;
    this.values = values;
  }

  public static VEGesture createTouchEvent(float x, float y) {
    return new VEGesture(EventType.TOUCH_DOWN, GestureType.TAP, x, y);
  }

  public static VEGesture createTouchWithGestureEvent(EventType eventType, GestureType gestureType, float x, float y) {
    return new VEGesture(eventType, gestureType, x, y);
  }

  public static VEGesture createPanEvent(float initX, float initY, float curX, float curY, float velocity) {
    return new VEGesture(EventType.PAN, GestureType.PAN, initX, initY, curX, curY, velocity);
  }

  public static VEGesture createRotateEvent(float rotation, float factor) {
    return new VEGesture(null, GestureType.ROTATE, rotation, factor);
  }

  public static VEGesture createScaleEvent(float scale, float factor) {
    return new VEGesture(null, GestureType.SCALE, scale, factor);
  }
}

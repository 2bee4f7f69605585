// Stand-in for the VE SDK's touch pointer (the native recorder's effect input, not rebuilt): one
// finger's phase, id, position, pressure and contact radius, as the recorder's gesture code fills them.
package com.ss.android.vesdk;

public class VETouchPointer {
  public enum TouchEvent {
    BEGAN,
    MOVED,
    ENDED,
    CANCELED
  }

  private TouchEvent event;
  private int pointerId;
  private float x;
  private float y;
  private float force;
  private float majorRadius;

  public TouchEvent getEvent() {
    return event;
  }

  public void setEvent(TouchEvent event) {
    this.event = event;
  }

  public int getPointerId() {
    return pointerId;
  }

  public void setPointerId(int pointerId) {
    this.pointerId = pointerId;
  }

  public float getX() {
    return x;
  }

  public void setX(float x) {
    this.x = x;
  }

  public float getY() {
    return y;
  }

  public void setY(float y) {
    this.y = y;
  }

  public float getForce() {
    return force;
  }

  public void setForce(float force) {
    this.force = force;
  }

  public float getMajorRadius() {
    return majorRadius;
  }

  public void setMajorRadius(float majorRadius) {
    this.majorRadius = majorRadius;
  }
}

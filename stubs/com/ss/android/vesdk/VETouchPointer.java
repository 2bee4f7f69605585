// Stand-in for the VE SDK's touch sample handed to the effect engine (the engine is not rebuilt).
package com.ss.android.vesdk;

public class VETouchPointer {
  public enum TouchEvent { BEGAN, MOVED, ENDED, CANCELED }

  private TouchEvent event = TouchEvent.BEGAN;
  private int pointerId;
  private float x;
  private float y;
  private float force;
  private float majorRadius;

  public TouchEvent getEvent() { return event; }
  public void setEvent(TouchEvent event) { this.event = event; }
  public int getPointerId() { return pointerId; }
  public void setPointerId(int pointerId) { this.pointerId = pointerId; }
  public float getX() { return x; }
  public void setX(float x) { this.x = x; }
  public float getY() { return y; }
  public void setY(float y) { this.y = y; }
  public float getForce() { return force; }
  public void setForce(float force) { this.force = force; }
  public float getMajorRadius() { return majorRadius; }
  public void setMajorRadius(float majorRadius) { this.majorRadius = majorRadius; }
}

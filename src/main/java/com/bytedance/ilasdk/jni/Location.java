/*
 * Holds a native location record made of six Item fields, from continent down to town, each read
 * and written through the JNI bridge by the held pointer. Getters wrap the returned field address
 * without ownership and turn a zero address into null; setters pass the Item's pointer, which is
 * zero for null. delete frees the record only while this wrapper owns it.
 */
package com.bytedance.ilasdk.jni;

public class Location {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Location(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Location obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free so repeated calls free only once; the pointer is
   * zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Location(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets a caller move responsibility for the native record: with false, delete only forgets the
   * pointer.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setContinent_(Item value) {
    ILASDKDouyinJNI.Location_continent__set(swigCPtr, this, Item.getCPtr(value), value);
  }

  public Item getContinent_() {
    // Wrapped with the ownership flag off, since the address comes from this record.
    long cPtr = ILASDKDouyinJNI.Location_continent__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Item(cPtr, false);
  }

  public void setCountry_(Item value) {
    ILASDKDouyinJNI.Location_country__set(swigCPtr, this, Item.getCPtr(value), value);
  }

  public Item getCountry_() {
    long cPtr = ILASDKDouyinJNI.Location_country__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Item(cPtr, false);
  }

  public void setCity_(Item value) {
    ILASDKDouyinJNI.Location_city__set(swigCPtr, this, Item.getCPtr(value), value);
  }

  public Item getCity_() {
    long cPtr = ILASDKDouyinJNI.Location_city__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Item(cPtr, false);
  }

  public void setDistrict_(Item value) {
    ILASDKDouyinJNI.Location_district__set(swigCPtr, this, Item.getCPtr(value), value);
  }

  public Item getDistrict_() {
    long cPtr = ILASDKDouyinJNI.Location_district__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Item(cPtr, false);
  }

  public void setSubdivisions_(Item value) {
    ILASDKDouyinJNI.Location_subdivisions__set(swigCPtr, this, Item.getCPtr(value), value);
  }

  public Item getSubdivisions_() {
    long cPtr = ILASDKDouyinJNI.Location_subdivisions__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Item(cPtr, false);
  }

  public void setTown_(Item value) {
    ILASDKDouyinJNI.Location_town__set(swigCPtr, this, Item.getCPtr(value), value);
  }

  public Item getTown_() {
    long cPtr = ILASDKDouyinJNI.Location_town__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Item(cPtr, false);
  }

  /**
   * Allocates a new native record that this wrapper owns.
   */
  public Location() {
    this(ILASDKDouyinJNI.new_Location(), true);
  }

}

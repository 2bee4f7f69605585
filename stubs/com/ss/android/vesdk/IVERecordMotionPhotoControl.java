// Stands in for the VE SDK's motion photo control of a recorder.
package com.ss.android.vesdk;

public interface IVERecordMotionPhotoControl {
}

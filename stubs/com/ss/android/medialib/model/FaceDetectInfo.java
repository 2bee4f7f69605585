// Stand-in for the media library's FaceDetectInfo result (the detector that fills it is not rebuilt).
package com.ss.android.medialib.model;

public class FaceDetectInfo {
}

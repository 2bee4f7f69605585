// Stand-in for the media library's SceneDetectInfo result (the detector that fills it is not rebuilt).
package com.ss.android.medialib.model;

public class SceneDetectInfo {
}

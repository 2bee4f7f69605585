/*
 * Mutable holder for a video file's properties; every field starts at zero except the format name,
 * which starts null.
 */
package com.bytedance.ies.nle.mediapublic.util

class NLEVideoFileInfo() {
    var width: Int = 0;
    var height: Int = 0;
    var duration: Int = 0;
    var keyFrameCount: Int = 0;
    var rotation: Int = 0;
    var bitrate: Int = 0;
    var maxDuration: Int = 0;
    var fps: Int = 0;
    var formatName: String? = null;
    var codec: Int = 0;
}

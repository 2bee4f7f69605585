// TODO stand-in
package com.ss.android.medialib.camera;

public class ImageFrame {
}

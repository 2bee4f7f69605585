// TODO stand-in
package com.ss.android.medialib.model;

public class PreviewFrame {
}

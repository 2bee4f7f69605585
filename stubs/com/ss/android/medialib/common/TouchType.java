// Stand-in for the media library's touch-type marker interface (no members are used).
package com.ss.android.medialib.common;

public interface TouchType {
}

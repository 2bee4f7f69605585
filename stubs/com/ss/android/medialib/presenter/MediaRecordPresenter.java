// TODO stand-in
package com.ss.android.medialib.presenter;

public class MediaRecordPresenter {
}

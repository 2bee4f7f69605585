package com.volcengine.effectone.editorui.audiofilter.record

import androidx.annotation.WorkerThread
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.AudioRecordItem
import album.MediaAlbumHelper

private const val MIN_RECORD_DURATION = 100

open class Recorder {
    private var audioFetcher: MicAudioFetcher? = null
    var item : AudioRecordItem? = null
    var recordActionListener : RecordActionListener?  = null

    @WorkerThread
    fun startRecord(item: AudioRecordItem) {
        synchronized(this) {
            // A non-null item means a recording is already running; the second start fails and
            // leaves the current one untouched.
            if (this.item != null) {
                //此时正在录制中
                recordActionListener?.onRecordFail()
                return
            }
            this.item = item
            recordActionListener?.onRecordStart()
            val fetcher = MicAudioFetcher(item.path)
            fetcher.start(null)
            audioFetcher = fetcher
        }
    }

    @WorkerThread
    fun stopRecord() {
        var audioItem: AudioRecordItem? = null
        synchronized(this) {
            if (audioFetcher == null) {
                recordActionListener?.onRecordFail()
                return
            }
            audioFetcher?.stop()
            audioFetcher = null

            // The item is taken and cleared under the lock, so the file checks below run without
            // blocking a new startRecord.
            audioItem = item
            item = null
        }

        audioItem?.let {

            if (it.path.isEmpty()) {
                recordActionListener?.onRecordFail()
                return@let
            }

            val duration = MediaAlbumHelper.readDuration(it.path)

            // Falls back to updateCache when the path is not cached yet.
            val mainItem = MediaAlbumHelper.cache[it.path] ?: MediaAlbumHelper.updateCache(it.path)
            val mainDuration = mainItem.duration

            //录音时长判断
            if (mainDuration < MIN_RECORD_DURATION || mainDuration - duration > 3000) {
                recordActionListener?.onRecordFail()
                return@let
            }

            LogKit.d("RecordState","add audio ")

            recordActionListener?.onRecordSuccess(audioItem!!)
        }
    }

    interface RecordActionListener{
        fun onRecordStart()
        fun onRecordFail()
        fun onRecordSuccess(audioItem: AudioRecordItem)
    }

}

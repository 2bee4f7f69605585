/*
 * Sends playback positions to a WeakHandler.IHandler on the main looper, filling in one midpoint
 * when calls come close together. It also measures how many updates per second were handled
 * between startPlaying and stopPlaying, counted in renderCount by uiHandler.
 */
package com.volcengine.easyeditor.utils

import android.os.Looper
import android.os.Message
import android.os.SystemClock

class FrameInterpolator(handler: WeakHandler.IHandler) {

	companion object {
		private const val MSG_UPDATE_POS = 100
	}

	private val uiHandler = object : WeakHandler(Looper.getMainLooper(), handler) {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			renderCount++
		}
	}
	private var startTs: Long = 0
	private var renderCount = 0
	private var lastPosition = 0
	private var lastTime: Long = 0
	var renderFreq = -1f
		private set

	private fun sendPosUpdateMsg(position: Int, delay: Long) {
		val message = Message.obtain()
		message.what = MSG_UPDATE_POS
		message.arg1 = position
		uiHandler.sendMessageDelayed(message, delay)
	}

	fun clearMessage() {
		uiHandler.removeMessages(MSG_UPDATE_POS)
		uiHandler.mHandler = null
	}

	fun startPlaying() {
		renderCount = 0
		startTs = SystemClock.elapsedRealtime()
	}

	fun stopPlaying() {
		val dur = SystemClock.elapsedRealtime() - startTs
		// For example, 120 handled messages over 4000 ms give 30 per second; the value is -1 when
		// no time passed.
		renderFreq = if (dur > 0L) renderCount / dur.toFloat() * 1000 else -1f
	}

	fun updatePosition(currentPosition: Int) {
		val currentTime = SystemClock.uptimeMillis()
		// Within 100 ms of the previous call, pending updates are dropped and a forward move is
		// split in two: last 1000 and now 1040 posts 1020 at once and 1040 after 16 ms. A backward
		// move posts nothing.
		if (currentTime - lastTime > 100) {
			sendPosUpdateMsg(currentPosition, 0L)
		} else {
			uiHandler.removeMessages(MSG_UPDATE_POS)
			if (currentPosition > lastPosition) {
				sendPosUpdateMsg((lastPosition + currentPosition) / 2, 0L)
				sendPosUpdateMsg(currentPosition, 16L)
			}
		}
		lastTime = currentTime
		lastPosition = currentPosition
	}
}

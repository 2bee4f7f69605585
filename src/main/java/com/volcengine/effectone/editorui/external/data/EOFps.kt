/*
 * Fixed frame rates, each pairing a display label with its integer rate.
 */
package com.volcengine.effectone.editorui.external.data

/**
 * Predefined frame rates.
 *
 */
enum class EOFps(val fpsValue: String, val value: Int) {
	FPS_25("25 FPS", 25),
	FPS_30("30 FPS", 30),
	FPS_50("50 FPS", 50),
	FPS_60("60 FPS", 60);
}

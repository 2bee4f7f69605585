/*
 * Receives info events identified by an int type, such as TE_INFO_FIRST_FRAME, each with a long
 * value, a float ratio and optional text.
 */
package com.volcengine.effectone.editorui.external.api

interface IEOExportInfoListener {
	fun onCallback(infoType: Int,
	               value: Long,
	               ratio: Float,
	               info: String?)

	companion object {
		const val TE_INFO_FIRST_FRAME = 0x1001

	}

}

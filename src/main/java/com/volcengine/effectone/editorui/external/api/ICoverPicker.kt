package com.volcengine.effectone.editorui.external.api

/**
 * Implementations report the picked image only through completionBlock; there is no failure
 * callback.
 */
interface ICoverPicker {
	/**
	 * @param saveToDraft         Default is `true`
	 * @param completionBlock   receives two strings (null when nothing was picked) and [saveToDraft]
	 */
	fun pickAlbum(
		saveToDraft: Boolean = true,
		completionBlock: ((uri: String?, path: String?, saveToDraft: Boolean) -> Unit)
	)
}

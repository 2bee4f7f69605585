package com.volcengine.effectone.music.lisenter

/** Asks the list to bring a row into view. */
interface EOBaseScrollRequest {
    fun requestScroll(position: Int)
}
